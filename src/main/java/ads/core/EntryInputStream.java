/*
 * A DataInputStream whose close does nothing, so closing it leaves the wrapped stream open; the
 * serializer argument is not kept.
 */
package ads.core;

import java.io.DataInputStream;
import java.io.InputStream;

public final class EntryInputStream extends DataInputStream {
    public EntryInputStream(DiskCache.CacheEntry.EntrySerializer serializer, InputStream input) {
        super(input);
    }

    @Override
    public final void close() {
    }
}
