// Stand-in for MoPub's Volley fork: the image loader's cache, in-flight and finished batches.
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
    public final HashMap<String, BatchedImageRequest> mBatchedResponses = new HashMap<>();

    public void batchResponse(String cacheKey, BatchedImageRequest request) {
        mBatchedResponses.put(cacheKey, request);
    }

    public static class BatchedImageRequest {
        public Bitmap mResponseBitmap;
        public VolleyError mError;

        public void setError(VolleyError error) {
            mError = error;
        }
    }
}
