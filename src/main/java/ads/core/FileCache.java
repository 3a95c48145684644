/*
 * Disk cache that writes each entry's bytes to a file named by a hash of its key, inside a
 * directory derived from the cache name. Entry metadata, pointing at that file, is kept in an
 * in-memory map. Every public method that touches the map holds the instance lock and then the
 * map's own lock. open, flush and clear do nothing, and isInitialized always reports false.
 */
package ads.core;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FileCache implements DiskCache {
    public String cacheName;

    /**
     * Access-ordered (third argument true), so each get moves the key to the end of iteration
     * order.
     */
    public final Map<String, CacheEntry> entries = new LinkedHashMap<>(16, 0.75f, true);

    public FileCache(String name) {
        cacheName = name;
    }

    @Override
    public final void open() {
    }

    @Override
    public final boolean isInitialized() {
        return false;
    }

    @Override
    public final synchronized CacheEntry getEntry(String key) {
        CacheEntry entry;
        synchronized (entries) {
            entry = entries.get(key);
        }
        if (entry != null) {
            // An expired entry is evicted on lookup, deleting its file, and the caller gets null
            // just as for a missing key.
            if (entry.isExpired()) {
                evict(key);
                return null;
            }
            return entry;
        } else {
            String message = "No cache entry found in file cache for key " + key;
            return null;
        }
    }

    @Override
    public final synchronized boolean contains(String key) {
        synchronized (entries) {
            // Checks the map only; expiry and the file's presence are not tested.
            return entries.containsKey(key);
        }
    }

    @Override
    public final synchronized void evict(String key) {
        String fileName = SdkUtils.hashedFileName(key);
        File cacheDir = SdkUtils.cacheDir(cacheName);
        File cachedFile = new File(cacheDir, fileName);
        // The key leaves the map even when its file is already gone.
        synchronized (entries) {
            // The key leaves the map whether or not the delete succeeds.
            cachedFile.delete();
            entries.remove(key);
        }
    }

    @Override
    public final synchronized void trimToSize() {
        synchronized (entries) {
            // Removes the whole cache directory and every entry, whatever their size, instead of
            // trimming to a limit.
            deleteCacheDir();
            entries.clear();
        }
    }

    public final void deleteCacheDir() {
        try {
            FileUtils.deleteRecursively(SdkUtils.cacheDir(cacheName));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void clear() {
    }

    @Override
    public final synchronized void putEntry(String key, CacheEntry entry) {
        String fileName = SdkUtils.hashedFileName(key);
        File cacheDir = SdkUtils.cacheDir(cacheName);
        File cacheFile = new File(cacheDir, fileName);
        // An existing file is kept as it is and the entry's data is not written again, so the file
        // keeps its earlier content for this key.
        if (!cacheFile.exists()) {
            FileOutputStream outputStream = null;
            boolean error = false;
            try {
                if (!FileUtils.ensureParentDirs(cacheFile)) {
                    throw new IOException("Error creating directory for saving temporary file");
                }
                outputStream = new FileOutputStream(cacheFile);
                Util.copy(entry.data, outputStream);
            } catch (IOException e) {
                String message = "Error saving temporary file for url " + key;
                Log.getStackTraceString(e);
                error = true;
            } finally {
                // The stream is closed on every path before a partly written file is deleted.
                Util.closeQuietly(outputStream);
            }
            // On a write failure the partial file is removed and no map entry is recorded.
            if (error) {
                cacheFile.delete();
                return;
            }
        }

        synchronized (entries) {
            // The map receives a new entry with the fields listed here and file set to the cache
            // file, not the caller's object. Its data is the same stream, already read to its end
            // when the file was just written.
            CacheEntry copy = new CacheEntry();
            copy.key = entry.key;
            copy.type = entry.type;
            copy.state = entry.state;
            copy.createdAt = entry.createdAt;
            copy.lastModified = entry.lastModified;
            copy.expiresAt = entry.expiresAt;
            copy.version = entry.version;
            copy.file = cacheFile;
            copy.data = entry.data;
            entries.put(key, copy);
        }
    }
}
