/*
 * Caches byte payloads through a TypedJournal. Per-key metadata lives in an in-memory map, and
 * open writes that metadata list to a separate DataStore journal. initialize must run before any
 * other method, because it creates both stores and restores metadata whose bytes still exist and
 * have not expired. putEntry either writes supplied data at once or queues a download whose
 * completion records the entry. A repeat put merges its listeners and raises the version, and
 * evict and expired lookups lower it before anything is really removed. Synchronized methods take
 * the instance lock first, then entries or pendingEntries.
 */
package ads.core;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;
import sdk.ads.internal.core.AdManagerApp;

/**
 * Disk cache that keeps entry bytes in a TypedJournal and entry metadata in a separate
 * DataStore. The entries map is access-ordered, so iteration starts with the least recently
 * used key.
 */
public class JournalBackedCache implements DiskCache {
    public static final String TAG = "m";
    public String cacheName;
    /**
     * Size limit passed to the TypedJournal when initialize creates it.
     */
    public long maxSize = 0;
    /**
     * Number of putEntry calls still in progress, including queued downloads; retain raises it and
     * release lowers it.
     */
    public int retainCount = 0;
    public File directory;
    public TypedJournal<byte[]> diskCache;
    /**
     * Null until initialize runs.
     */
    public DataStore<List<DiskCache.CacheEntry>> journal;

    // Access-ordered map of the entries stored on disk
    public final Map<String, CacheEntry> entries = new LinkedHashMap<>(16, 0.75f, true);

    // Entries whose data is currently being downloaded
    public final Map<String, CacheEntry> pendingEntries = new LinkedHashMap<>();


    public JournalBackedCache(File directory, String name, long maxSize) {
        this.directory = directory;
        this.cacheName = name;
        this.maxSize = maxSize;
    }

    /**
     * Copies the metadata under the map lock and writes the list to the journal, so it needs
     * initialize to have created the journal.
     */
    @Override
    public final synchronized void open() {
        List<CacheEntry> currentEntries;
        synchronized (entries) {
            currentEntries = new ArrayList<>(entries.values());
            journal.write(currentEntries);
        }
    }

    public final void initialize() {
        // Created and opened here; every other method reads diskCache, which is why initialize has
        // to come first.
        this.diskCache = new TypedJournal<>(new ByteArrayDecoder(), cacheName, maxSize);
        diskCache.open();

        // Get journal ready
        ResponseFactory<List<CacheEntry>> decoderFactory;
        decoderFactory = new ResponseFactory<List<DiskCache.CacheEntry>>() {
            @Override
            public Serializer<List<CacheEntry>> create(int version) {
                // The same list serializer is returned for every stored version number.
                return new ListSerializer<>(new CacheEntry.EntrySerializer());
            }
        };

        // The journal file lives in the given directory and is written with format version 1.
        journal = new DataStore<>(directory, ".yflurryjournalfile", 1, decoderFactory);

        synchronized (this) {
            // If the byte store did not open, no metadata is loaded and the map stays unchanged.
            if (!diskCache.isInitialized()) {
                return;
            }
            List<CacheEntry> value = journal.load();

            // Restore the state
            if (value != null) {
                synchronized (entries) {
                    entries.clear();
                    for (CacheEntry entry: value) {
                        String key = entry.key;
                        // Metadata whose bytes are no longer in the store is dropped.
                        if (!diskCache.contains(key)) {
                            continue;
                        }

                        // Expired metadata is dropped and its bytes are deleted too.
                        if (entry.isExpired()) {
                            diskCache.remove(key);
                            continue;
                        }

                        // Reset the version
                        entry.version = 0;
                        // A restored entry starts at version 0, so a single evict or expired
                        // lookup takes it to -1 and removes it.
                        entries.put(entry.key, entry);
                    }
                }
            }
        }
    }

    @Override
    public final synchronized boolean isInitialized() {
        // Reports not ready while three or more puts are in flight: retainCount 3 gives false even
        // with an open store.
        return diskCache.isInitialized() && retainCount < 3;
    }

    public final synchronized void retain() {
        retainCount += 1;
    }

    public final synchronized void release() {
        retainCount -= 1;
    }

    @Override
    public final synchronized CacheEntry getEntry(String key) {
        if (!diskCache.isInitialized()) {
            return null;
        }

        // Check in memory map
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            if (entry.isExpired()) {
                String entryKey = entry.key;
                synchronized (entries) {
                    // Each expired lookup uses up one version. At version 2 the first lookup
                    // leaves 1 and keeps the entry, the second removes it and its bytes; both
                    // return null.
                    if (--entry.version <= 0) {
                        entries.remove(entryKey);
                        diskCache.remove(entryKey);
                    }
                    return null;
                }
            }

            byte[] bytes = null;
            BaseJournal.Snapshot snapshot = null;
            try {
                // A read failure is logged and handled like missing bytes, and the snapshot is
                // closed either way.
                snapshot = diskCache.getSnapshot(key);
                if (snapshot != null) {
                    bytes = diskCache.serializer.read(snapshot.stream);
                }
            } catch (IOException e) {
                Log.getStackTraceString(e);
            } finally {
                Util.closeQuietly(snapshot);
            }
            if (bytes != null) {
                // Every hit gets a fresh stream over the bytes, replacing the entry's previous
                // data stream.
                entry.data = new ByteArrayInputStream(bytes);
                return entry;
            } else {
                String message = "No byte[] found for key " + key;
                return null;
            }

        } else {
            String message = "No cache entry found for key " + key;
            return null;
        }
    }

    @Override
    public final synchronized boolean contains(String key) {
        try {
            // The entry must be both in the disk cache and in the in-memory map.
            synchronized (entries) {
                // Both the byte store and the map must hold the key, so bytes without metadata
                // count as absent.
                return diskCache.isInitialized() && diskCache.contains(key) && entries.containsKey(key);
            }
        } catch (Throwable e) {
            // Any Throwable, including one from a store that initialize never created, is logged
            // and reported as absent.
            SdkLog.log(Log.ERROR, TAG, "Error checking cache for key", e);
            return false;
        }
    }


    @Override
    public final synchronized void evict(String key) {
        if (!diskCache.isInitialized()) {
            return;
        }

        synchronized (entries) {
            CacheEntry entry = entries.get(key);
            // Removal waits until the version reaches 0 or below: an entry at version 2 survives
            // one evict and goes on the second.
            if (entry != null && --entry.version <= 0) {
                entries.remove(key);
                diskCache.remove(key);
            }
        }
    }

    @Override
    public final synchronized void trimToSize() {
        if (!diskCache.isInitialized()) {
            return;
        }

        synchronized (entries) {
            // Drops all metadata, closes the store, deletes its files and reopens it empty,
            // instead of trimming down to maxSize.
            entries.clear();
            JournalStore store = diskCache.store;
            if (store != null) {
                try {
                    store.close();
                    StoreUtil.deleteContents(store.directory);
                } catch (IOException e) {
                    String tag = BaseJournal.TAG;
                    Log.getStackTraceString(e);
                }
            }
            diskCache.open();
        }
    }

    @Override
    public final synchronized void flush() {
        // Flushes pending writes and then closes the byte store; clear reopens the store whenever
        // it reports itself uninitialized.
        if (diskCache.isInitialized()) {
            JournalStore store = diskCache.store;
            if (store != null) {
                try {
                    store.flush();
                } catch (IOException e) {
                    String tag = BaseJournal.TAG;
                }
            }
            diskCache.close();
        }
    }

    @Override
    public final synchronized void clear() {
        // Only reopens a store that reports uninitialized; nothing is deleted.
        if (!diskCache.isInitialized()) {
            diskCache.open();
        }
    }

    /**
     * Counts this put as in flight. Each normal return releases once, except the download path,
     * which releases in onComplete. SneakyThrows lets IOException from reading the data stream
     * escape without a throws clause.
     */
    @Override
    @SneakyThrows(IOException.class)
    public final synchronized void putEntry(final String key, final CacheEntry entry) {
        retain();

        if (!diskCache.isInitialized()) {
            release();
            return;
        }

        // An expired entry is passed to evict and the put continues below; a live one keeps its
        // data and only gains the new listeners.
        if (contains(key)) {
            String message = "Entry already exist for " + key;
            CacheEntry existing;
            synchronized (entries) {
                existing = entries.get(key);
            }
            if (existing.isExpired()) {
                evict(key);
            } else {

                // merge listeners
                List<StateListener> listeners = entry.listeners;
                if (listeners != null) {
                    // The existing entry's listener list must be non-null here.
                    existing.listeners.addAll(listeners);
                    // count the added listeners in the version
                    existing.version += listeners.size();
                }

                // The incoming entry gets state 4, the same state a successful download sets.
                entry.setState(4);
                release();
                return;
            }
        }

        if (entry.data != null) {
            synchronized (entries) {
                entries.put(key, entry);

                // available() is taken as the full length, so the stream has to report all of its
                // bytes as available, as a ByteArrayInputStream does.
                int sz = entry.data.available();
                byte[] bytes = new byte[sz];
                // createdAt is set to the number of bytes read; the download path likewise stores
                // the task's size there.
                entry.createdAt = entry.data.read(bytes, 0, sz);
                // save the entry
                BaseJournal.CacheEntryEditor editor = diskCache.openEditor(key);
                // Without an editor the bytes are not written but the metadata stays in the map,
                // and contains reports false until bytes exist.
                if (editor != null) {
                    try {
                        // A write failure is logged, and the map entry stays.
                        diskCache.serializer.write(editor.stream, bytes);
                    } catch (IOException e) {
                        String tag = TypedJournal.TAG;
                        Log.getStackTraceString(e);
                    } finally {
                        Util.closeQuietly(editor);
                    }
                }
            }

            release();
            return;
        }

        // No data yet: the entry has to be downloaded.
        synchronized (pendingEntries) {
            // Bail if download is in progress
            if (pendingEntries.containsKey(key)) {
                String message = "Entry already queued for download " + key;
                CacheEntry merged = null;
                if (pendingEntries.containsKey(key)) {
                    merged = pendingEntries.get(key);
                }

                // merge listeners into the queued entry
                if (merged != null) {
                    List<StateListener> listeners = entry.listeners;
                    if (listeners != null) {
                        merged.listeners.addAll(listeners);
                        // count the added listeners in the version
                        merged.version += listeners.size();
                    }
                }

                // leave the download in place and ignore value
                release();
                return;
            }
        }

        // start the download
        String url = entry.key;
        // The download writes into the same byte store, and the timeout is given in milliseconds.
        DownloadTask task = new CacheDownloadTask(diskCache, url);
        task.url = url;
        task.timeoutMs = 40000;
        task.cache = diskCache;
        task.listener = new DownloadTask.Callback() {
            @Override
            public void onComplete(DownloadTask task) {
                // Regardless of success, this is the same.
                synchronized (pendingEntries) {
                    // Cleared first, so a later put for this key starts a new download instead of
                    // merging into one that has finished.
                    pendingEntries.remove(key);
                }
                // Balances the retain taken in putEntry for this download.
                release();
                if (task.success) {
                    // On success the entry gets the downloaded size and state 4 and becomes
                    // visible to getEntry. On failure it only gets state 5 and is never added to
                    // the map.
                    entry.createdAt = task.size;
                    entry.setState(4);
                    synchronized (entries) {
                        entries.put(key, entry);
                    }
                } else {
                    String tag = TAG;
                    entry.setState(5);
                }
            }
        };
        synchronized (pendingEntries) {
            // Later puts for this key find it here and merge their listeners instead of starting
            // another download. Queued before the download starts, so its onComplete finds it.
            pendingEntries.put(key, entry);
        }
        // Posts the download to the background handler, and putEntry returns without waiting for
        // it.
        AdManagerApp.getInstance().postOnBackgroundHandler(new TaskRunner(task));
    }
}
