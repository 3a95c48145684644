// Stand-in for the Flurry Ads SDK's asset cache store: the journal cache and the file cache, filled through an async writer.
package ads.core;

public class DiskCacheStore {
    public static final String TAG = "DiskCacheStore";
    public boolean initialized;
    public DiskCache diskCache;
    public DiskCache fileCache;
    public final Writer writer = new Writer();

    public boolean isAvailable() {
        return false;
    }

    public boolean exists(String key) {
        return false;
    }

    public DiskCache.CacheEntry loadEntry(String key) {
        return null;
    }

    public void remove(String key) {
    }

    public boolean requestCache(String url, int assetType, DiskCache.StateListener listener) {
        return false;
    }

    public void start() {
    }

    public final class Writer {
        public void put(DiskCache.CacheEntry entry) {
        }
    }
}
