// Stand-in for the Chartboost SDK's event tracker: events are logged.
package app.ads.tracking;

import app.ads.model.Config;
import app.ads.util.Logger;
import java.util.concurrent.atomic.AtomicReference;

public class Tracker {
    public final AtomicReference<Config> config;

    public Tracker(AtomicReference<Config> config) {
        this.config = config;
    }

    public Config getConfig() {
        return config.get();
    }

    public void trackEvent(String event) {
        Logger.debug("CBTrack", event);
    }

    public void finishEvent(String event) {
        Logger.debug("CBTrack", "finish " + event);
    }

    public static void reportException(Class<?> where, String method, Exception e) {
        Logger.error(where.getSimpleName(), method + ": " + e);
    }
}
