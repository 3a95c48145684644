package app.cache.image;

import android.graphics.Bitmap;

import com.mopub.volley.Response;
import com.mopub.volley.toolbox.ImageLoader;

/**
 * Callback that will be executed when a request for a particular bitmap completes
 */
public class BitmapResponseListener implements Response.Listener<Bitmap> {

    public final ImageLoader imageLoader;
    public final String requestUrl;

    public BitmapResponseListener(ImageLoader imageLoader, String requestUrl) {
        this.imageLoader = imageLoader;
        this.requestUrl = requestUrl;
    }

    /**
     * Caches the bitmap first, so lookups made while waiters are notified already hit the cache.
     */
    @Override
    public void onResponse(Bitmap bitmap) {
        // Store in cache
        imageLoader.mCache.putBitmap(requestUrl, bitmap);

        // Update the request
        ImageLoader.BatchedImageRequest batchedRequest;

        // Removing the entry means a repeated response for this URL finds nothing; with no entry
        // the bitmap is only cached.
        if ((batchedRequest = imageLoader.mInFlightRequests.remove(requestUrl)) != null) {
            batchedRequest.mResponseBitmap = bitmap;
            imageLoader.batchResponse(requestUrl, batchedRequest);
        }
    }
}
