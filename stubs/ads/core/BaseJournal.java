// Stand-in for the Flurry Ads SDK's journal reader and writer of one entry.
package ads.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BaseJournal {
    public static final String TAG = "BaseJournal";

    public static final class Snapshot implements Closeable {
        public InputStream stream;

        @Override
        public void close() throws IOException {
        }
    }

    public static final class CacheEntryEditor implements Closeable {
        public OutputStream stream;

        @Override
        public void close() throws IOException {
        }
    }
}
