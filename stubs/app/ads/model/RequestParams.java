// Stand-in for the Chartboost SDK's request parameters (constructed only).
package app.ads.model;

import android.content.Context;
import android.content.SharedPreferences;
import app.ads.impl.RequestCounter;
import app.ads.network.SessionState;
import app.ads.util.AdState;
import app.ads.util.EventLogger;
import java.util.concurrent.atomic.AtomicReference;

public class RequestParams {
    public RequestParams(Context context, String appId, EventLogger logger, SessionState state,
            AtomicReference<Config> config, SharedPreferences prefs, AdState adState, RequestCounter counter) {
    }
}
