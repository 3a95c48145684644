package app.network.callbacks;

import com.mopub.network.MoPubNetworkError;
import com.mopub.network.MoPubResponse;

/**
 * Default handlers for MoPub response callbacks; they do nothing.
 */
public final class MoPubResponseDelivery {

    /**
     * Ignores both arguments, so the listener never hears about the error.
     */
    public static void deliverError(MoPubResponse.Listener listener, MoPubNetworkError networkError) {
    }

    /**
     * Ignores both arguments, so the listener never receives the response.
     */
    public static void deliverResponse(MoPubResponse.Listener listener, Object response) {
    }
}
