// Stand-in for the Chartboost SDK's session controller (constructed only).
package app.ads.impl;

import app.ads.model.Config;
import app.ads.network.RequestQueue;
import app.ads.network.SessionState;
import app.ads.tracking.Tracker;
import app.ads.util.AdState;
import app.ads.util.AssetLoader;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class SessionController {
    public SessionController(ScheduledExecutorService executor, AssetLoader assetLoader, RequestQueue queue,
            SessionState state, AtomicReference<Config> config, AdState adState, Tracker tracker) {
    }
}
