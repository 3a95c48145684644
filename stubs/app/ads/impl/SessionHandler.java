// Stand-in for the Chartboost SDK's session handler: pause and resume.
package app.ads.impl;

import app.ads.model.Config;
import app.ads.model.RequestParams;
import app.ads.network.RequestQueue;
import app.ads.tracking.Tracker;
import app.ads.util.AssetLoader;
import java.util.concurrent.atomic.AtomicReference;

public class SessionHandler {
    public SessionHandler(SessionController controller, AssetLoader assetLoader, RequestQueue queue, RequestParams params,
            Tracker tracker, AtomicReference<Config> config, Storage storage) {
    }

    public void pause() {
    }

    public void resume() {
    }
}
