// Stand-in for the Flurry Ads SDK's asset cache store: the journal cache and the file cache, filled through an async writer.
package ads.core;

import sdk.ads.internal.core.AdManagerApp;

public class DiskCacheStore {
    public static final String TAG = "DiskCacheStore";
    public boolean initialized;
    public DiskCache diskCache;
    public DiskCache fileCache;
    public final Writer writer = new Writer();

    public boolean isAvailable() {
        return initialized && diskCache != null && diskCache.isInitialized();
    }

    public boolean exists(String key) {
        return diskCache.contains(key);
    }

    public DiskCache.CacheEntry loadEntry(String key) {
        return diskCache.getEntry(key);
    }

    public void remove(String key) {
        if (isAvailable()) {
            diskCache.evict(key);
        }
    }

    public boolean requestCache(String url, int assetType, DiskCache.StateListener listener) {
        if (!isAvailable() || exists(url)) {
            return false;
        }
        DiskCache.CacheEntry entry = new DiskCache.CacheEntry();
        entry.key = url;
        entry.type = assetType;
        entry.listeners.add(listener);
        entry.setState(2);
        writer.put(entry);
        return true;
    }

    public void start() {
        diskCache.open();
    }

    public final class Writer {
        public void put(final DiskCache.CacheEntry entry) {
            AdManagerApp.getInstance().postOnBackgroundHandler(new Runnable() {
                @Override
                public void run() {
                    diskCache.putEntry(entry.key, entry);
                }
            });
        }
    }
}
