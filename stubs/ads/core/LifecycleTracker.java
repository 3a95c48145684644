// Stand-in for the Flurry Ads SDK's lifecycle tracker (no callbacks registered here).
package ads.core;

import android.app.Application;
import android.content.ComponentCallbacks2;

public final class LifecycleTracker {
    public static final String TAG = "LifecycleTracker";
    public static LifecycleTracker instance;
    public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;
    public ComponentCallbacks2 componentCallbacks;

    public static synchronized LifecycleTracker getInstance() {
        if (instance == null) {
            instance = new LifecycleTracker();
        }
        return instance;
    }
}
