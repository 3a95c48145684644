/*
 * Tracks ad asset downloads through a shared DiskCacheStore, reached via the INSTANCE singleton.
 * Each method first checks isReady and returns its failure value while the store is unset or
 * uninitialized. precache asks the store to cache each asset URL of an AdController and records
 * the accepted URLs in pendingByRequest under the controller's requestId. Its listener removes
 * each URL whose state reaches 4, then reports completion or failure through the precache
 * callback. getStatus reads that list, while isCached and getFile check the disk store directly.
 */
package ads.core;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AssetCacheManager {
    
    public static final AssetCacheManager INSTANCE = new AssetCacheManager();
    
    /**
     * Must be set and initialized before any other method does work.
     */
    public DiskCacheStore diskCache;
    
    /**
     * Maps a requestId to the URLs still awaited from precache; an empty list means all of them
     * arrived.
     */
    public SparseArray<List<String>> pendingByRequest = new SparseArray();
    
    /**
     * Returns true only when a new entry was queued to the writer. Returns false when not ready,
     * when data is null, when the store is unavailable, or when an unexpired entry already exists
     * for the key.
     */
    public final boolean putData(String key, long expiresAt, byte[] data) {
        if (!isReady())
            return false; 
        if (data != null) {
            DiskCache.CacheEntry existing;
            DiskCache.CacheEntry entry = new DiskCache.CacheEntry();
            entry.key = key;
            entry.type = AssetTypeDetector.detectAssetType(key);
            entry.setState(1);
            entry.createdAt = data.length;
            entry.lastModified = System.currentTimeMillis();
            entry.expiresAt = expiresAt;
            entry.version = Integer.MAX_VALUE;
            entry.file = null;
            entry.data = new ByteArrayInputStream(data);
            DiskCacheStore diskCacheStore = this.diskCache;
            if (!diskCacheStore.isAvailable())
                return false; 
            if (diskCacheStore.exists(key)) {
                existing = diskCacheStore.loadEntry(key);
            } else {
                existing = null;
            } 
            // An expired entry is evicted and then replaced, as if it were absent.
            if (existing == null || existing.isExpired()) {
                if (existing != null && 
                        existing.isExpired() && 
                        diskCacheStore.isAvailable())
                    diskCacheStore.diskCache.evict(key); 
                entry.setState(2);
                diskCacheStore.writer.put(entry);
                return true;
            } 
            // Nothing is written when a live entry already exists for the key.
            entry.setState(4);
            SdkLog.log(Log.INFO, DiskCacheStore.TAG, "Cache entry for key " + key + " exists");
        } 
        return false;
    }
    
    /**
     * Removes from the disk cache each URL of each asset in the controller's spec; does nothing
     * without a spec.
     */
    public final void clear(AdController adController) {
        if (!isReady() || adController == null || adController.adObject.spec == null)
            return; 
        int size = adController.adObject.spec.assets.size();
        for (int i = 0; i < size; i++) {
            for (String key : adController.getAssetUrls(i))
                this.diskCache.remove(key); 
        } 
    }
    
    /**
     * Returns -1 when not ready or the controller is null; otherwise returns the number of URLs
     * the store accepted for caching.
     */
    public final int precache(AdController adController, PrecacheCallback precacheCallback) {
        if (!isReady() || adController == null)
            return -1; 
        ArrayList<String> pendingUrls = new ArrayList();
        DiskCache.StateListener taskStateListener = new DiskCache.StateListener() {
                @Override
                public final void onStateChanged(String url, int state) {
                    // State 4 ticks a URL off the request's list. When the list empties, the disk
                    // cache is opened if available, and the controller is told precaching
                    // finished, provided it still has an adView.
                    if (state == 4) {
                        List<String> urls = AssetCacheManager.this.pendingByRequest.get(adController.requestId);
                        if (urls != null && !urls.isEmpty()) {
                            urls.remove(url);
                            if (urls.isEmpty()) {
                                DiskCacheStore store = AssetCacheManager.this.diskCache;
                                if (store.isAvailable())
                                    store.diskCache.open();
                                if (precacheCallback != null) {
                                    // The callback must be an AdController.Callback, or this cast
                                    // throws ClassCastException.
                                    AdController controller = ((AdController.Callback) precacheCallback).controller;
                                    if (controller.adView != null)
                                        controller.onPrecacheComplete();
                                } 
                            } 
                        } 
                    } else if (state == 5 && precacheCallback != null) {
                        AdController.Callback callback = (AdController.Callback)precacheCallback;
                        Objects.requireNonNull(callback);
                        String tag = AdController.TAG;
                        "Error in caching AdController ".concat(String.valueOf(adController));
                        AdController controller = callback.controller;
                        if (controller.adView != null) {
                            controller.notifyError(controller.pendingAd, ErrorCode.kPrecachingDownloadFailed);
                            callback.controller.finish();
                        } 
                    } 
                }
            };
        // A request without a spec has no assets to cache.
        List<AdAsset> assets = adController.adObject.spec == null ? new ArrayList<AdAsset>() : adController.adObject.spec.assets;
        int urlCount = 0;
        int cachedCount = 0;
        for (int assetIndex = 0; assetIndex < assets.size(); assetIndex++) {
            AdAsset currentAdAsset = assets.get(assetIndex);
            List<String> assetUrls = adController.getAssetUrls(assetIndex);
            for (String url : assetUrls) {
                urlCount++;
                // Only URLs the store accepts are awaited; rejected ones still count toward
                // urlCount but never enter pendingUrls.
                if (this.diskCache.requestCache(url, currentAdAsset.assetType, taskStateListener)) {
                    pendingUrls.add(url);
                    cachedCount++;
                }
            } 
        } 
        // Example: 3 URLs with 2 accepted store a list of 2 and return 2. 3 URLs with none
        // accepted store an empty list, so getStatus says COMPLETE. No URLs store nothing, so
        // getStatus says NOT_EXIST.
        if (urlCount > 0)
            this.pendingByRequest.put(adController.requestId, pendingUrls); 
        return cachedCount;
    }
    
    /**
     * Checks run in order: ERROR when not ready or the controller is null, then COMPLETE without a
     * spec. After that the request's list decides: absent gives NOT_EXIST, empty gives COMPLETE,
     * otherwise IN_PROGRESS.
     */
    public final CacheStatus getStatus(AdController adController) {
        if (!isReady())
            return CacheStatus.ERROR; 
        if (adController == null)
            return CacheStatus.ERROR; 
        if (adController.adObject.spec == null)
            return CacheStatus.COMPLETE; 
        int requestId = adController.requestId;
        List<String> pendingUrls = this.pendingByRequest.get(requestId);
        return pendingUrls != null ? (pendingUrls.isEmpty() ? CacheStatus.COMPLETE : CacheStatus.IN_PROGRESS) : CacheStatus.NOT_EXIST;
    }
    
    /**
     * True only when getFile finds a file for every asset URL; the first miss returns false.
     */
    public final boolean isCached(AdController adController) {
        if (!isReady() || adController == null)
            return false; 
        // A request without a spec has no assets.
        if (adController.adObject.spec == null)
            return true; 
        int size = adController.adObject.spec.assets.size();
        for (int i = 0; i < size; i++) {
            for (String key : adController.getAssetUrls(i)) {
                if (getFile(key) == null)
                    return false; 
            } 
        } 
        return true;
    }
    
    /**
     * Evicts one URL from the disk cache; does nothing when not ready or when the store is
     * unavailable.
     */
    public final void remove(String assetUrl) {
        if (!isReady())
            return; 
        DiskCacheStore diskCacheStore = this.diskCache;
        if (diskCacheStore.isAvailable())
            diskCacheStore.diskCache.evict(assetUrl); 
    }
    
    /**
     * Looks in the store's fileCache first. On a miss it loads the entry from disk, puts it in
     * fileCache, clears its data field and returns the file of the entry fileCache then holds.
     * Returns null for an empty key, an unready or unavailable store, or a key found in neither
     * cache.
     */
    public final File getFile(String key) {
        if (TextUtils.isEmpty(key))
            return null; 
        if (!isReady())
            return null; 
        DiskCacheStore diskCacheStore = this.diskCache;
        if (!diskCacheStore.isAvailable())
            return null; 
        DiskCache.CacheEntry cacheEntry = diskCacheStore.fileCache.getEntry(key);
        if (cacheEntry == null) {
            cacheEntry = diskCacheStore.loadEntry(key);
            if (cacheEntry != null) {
                diskCacheStore.fileCache.putEntry(key, cacheEntry);
                cacheEntry.data = null;
                cacheEntry = diskCacheStore.fileCache.getEntry(key);
                if (cacheEntry != null)
                    return cacheEntry.file; 
            } else {
                SdkLog.log(Log.INFO, DiskCacheStore.TAG, "Cache entry hs not been found in DiskCache" + key);
            } 
            return null;
        } 
        SdkLog.log(Log.INFO, DiskCacheStore.TAG, "Cache entry been found in FileCache " + key);
        return cacheEntry.file;
    }
    
    public final boolean isReady() {
        return (this.diskCache != null && this.diskCache.initialized);
    }
    
    /**
     * Marker type; precache casts any non-null value of it to AdController.Callback.
     */
    public static interface PrecacheCallback {}
}
