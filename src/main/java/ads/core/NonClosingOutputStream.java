/*
 * A DataOutputStream whose close does nothing, so closing the wrapper leaves the underlying stream
 * open for more writes.
 */
package ads.core;

import java.io.DataOutputStream;
import java.io.OutputStream;

public final class NonClosingOutputStream extends DataOutputStream {
    public NonClosingOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    @Override
    public final void close() {
    }
}
