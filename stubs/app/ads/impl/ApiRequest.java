// Stand-in for the Chartboost SDK's request to its API.
package app.ads.impl;

import app.ads.model.AdError;
import app.ads.model.RequestParams;
import app.ads.tracking.Tracker;
import org.json.JSONObject;

public class ApiRequest {
    public interface Callback {
        void onSuccess(ApiRequest request, JSONObject response);

        void onFailure(ApiRequest request, AdError error);
    }

    public final Callback callback;
    public boolean retryable;

    public ApiRequest(String base, String path, RequestParams params, Tracker tracker, int priority, Callback callback,
            Storage storage) {
        this.callback = callback;
    }
}
