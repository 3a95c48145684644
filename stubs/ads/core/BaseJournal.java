// Stand-in for the Flurry Ads SDK's journal reader and writer of one entry.
package ads.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BaseJournal {
    public static final String TAG = "BaseJournal";

    public static final class Snapshot implements Closeable {
        public final InputStream stream;

        public Snapshot(InputStream stream) {
            this.stream = stream;
        }

        @Override
        public void close() throws IOException {
            stream.close();
        }
    }

    public static final class CacheEntryEditor implements Closeable {
        public final OutputStream stream;

        public CacheEntryEditor(OutputStream stream) {
            this.stream = stream;
        }

        @Override
        public void close() throws IOException {
            stream.close();
        }
    }
}
