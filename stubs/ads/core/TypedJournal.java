// Stand-in for the Flurry Ads SDK's journal: one file per key, in the cache directory of its name.
package ads.core;

import com.facebook.internal.p;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TypedJournal<T> {
    public static final String TAG = "TypedJournal";
    public final Serializer<T> serializer;
    public final String name;
    public JournalStore store;

    public TypedJournal(Serializer<T> serializer, String name, long maxSize) {
        this.serializer = serializer;
        this.name = name;
    }

    public synchronized void open() {
        store = new JournalStore(p.I(name));
        store.directory.mkdirs();
    }

    public synchronized void close() {
        store = null;
    }

    public synchronized boolean isInitialized() {
        return store != null;
    }

    public File file(String key) {
        return new File(store.directory, p.P(key));
    }

    public synchronized boolean contains(String key) {
        return store != null && file(key).exists();
    }

    public synchronized void remove(String key) {
        if (store != null) {
            file(key).delete();
        }
    }

    public synchronized BaseJournal.Snapshot getSnapshot(String key) throws IOException {
        return contains(key) ? new BaseJournal.Snapshot(new FileInputStream(file(key))) : null;
    }

    public synchronized BaseJournal.CacheEntryEditor openEditor(String key) throws IOException {
        return store == null ? null : new BaseJournal.CacheEntryEditor(new FileOutputStream(file(key)));
    }
}
