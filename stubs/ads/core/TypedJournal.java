// Stand-in for the Flurry Ads SDK's journal: one file per key, in the cache directory of its name.
package ads.core;

import java.io.IOException;

public class TypedJournal<T> {
    public static final String TAG = "TypedJournal";
    public final Serializer<T> serializer;
    public JournalStore store;

    public TypedJournal(Serializer<T> serializer, String name, long maxSize) {
        this.serializer = serializer;
    }

    public void open() {
    }

    public void close() {
    }

    public boolean isInitialized() {
        return false;
    }

    public boolean contains(String key) {
        return false;
    }

    public void remove(String key) {
    }

    public BaseJournal.Snapshot getSnapshot(String key) throws IOException {
        return null;
    }

    public BaseJournal.CacheEntryEditor openEditor(String key) throws IOException {
        return null;
    }
}
