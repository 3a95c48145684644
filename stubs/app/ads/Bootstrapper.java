// Stand-in for the Chartboost SDK's bootstrapper (constructed only).
package app.ads;

import android.os.Handler;
import app.ads.tracking.Tracker;

public class Bootstrapper {
    public Bootstrapper(Sdk sdk, Tracker tracker, Handler handler, AdCacheManager adManager) {
    }
}
