// Stand-in for MoPub's Volley fork: the image loader's cache and in-flight batches.
package com.mopub.volley.toolbox;

import android.graphics.Bitmap;

import com.mopub.volley.VolleyError;

import java.util.HashMap;

public class ImageLoader {
    public interface ImageCache {
        void putBitmap(String url, Bitmap bitmap);
    }

    public ImageCache mCache;
    public final HashMap<String, BatchedImageRequest> mInFlightRequests = new HashMap<>();

    /**
     * Empty here; Volley's batchResponse delivers results to waiting listeners.
     */
    public void batchResponse(String cacheKey, BatchedImageRequest request) {
    }

    public static class BatchedImageRequest {
        public Bitmap mResponseBitmap;

        public void setError(VolleyError error) {
        }
    }
}
