/*
 * A DataInputStream whose close does nothing, so closing the wrapper leaves the underlying stream
 * open.
 */
package ads.core;

import java.io.DataInputStream;
import java.io.InputStream;

public final class NonClosingInputStream extends DataInputStream {
    public NonClosingInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public final void close() {
    }
}
