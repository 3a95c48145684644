// Stand-in for the Chartboost SDK's request queue: no server is reached, so a request ends in its failure callback.
package app.ads.network;

import android.os.Handler;
import app.ads.impl.ApiRequest;
import app.ads.model.AdError;
import app.ads.util.AdState;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class RequestQueue {
    public RequestQueue(ScheduledExecutorService executor, TimeProvider time, SessionState state, AdState adState,
            Handler handler, Executor lightExecutor) {
    }

    public void add(ApiRequest request) {
        if (request.callback != null) {
            request.callback.onFailure(request, new AdError());
        }
    }
}
