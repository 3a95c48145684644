/*
 * A DataOutputStream whose close does nothing, so closing it leaves the wrapped stream open; the
 * serializer argument is not kept.
 */
package ads.core;

import java.io.DataOutputStream;
import java.io.OutputStream;

public final class EntryOutputStream extends DataOutputStream {
    public EntryOutputStream(DiskCache.CacheEntry.EntrySerializer serializer, OutputStream output) {
        super(output);
    }

    @Override
    public final void close() {
    }
}
