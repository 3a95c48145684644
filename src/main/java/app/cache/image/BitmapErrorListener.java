package app.cache.image;

import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.ImageLoader;

/**
 * Callback that will be executed when a request for a bitmap fails.
 * Notifies all pending requesters of the error that occurs.
 */
public class BitmapErrorListener implements Response.ErrorListener {

    public final ImageLoader imageLoader;
    public final String requestUrl;

    public BitmapErrorListener(ImageLoader imageLoader, String requestUrl) {
        this.imageLoader = imageLoader;
        this.requestUrl = requestUrl;
    }

    /**
     * Nothing is cached on failure, so a later request for the same URL tries the network again.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Removing the entry means only the first error for this URL reaches the batched request;
        // with no entry, nothing happens.
        ImageLoader.BatchedImageRequest batchedRequest = imageLoader.mInFlightRequests.remove(requestUrl);

        if (batchedRequest != null) {
            batchedRequest.setError(volleyError);
            imageLoader.batchResponse(requestUrl, batchedRequest);
        }
    }
}
