package app.ads;

import android.os.Handler;
import app.ads.tracking.Tracker;

/** Stand-in for the Chartboost SDK's its bootstrapper (constructed only). */
public class Bootstrapper {
    public Bootstrapper(Sdk sdk, Tracker tracker, Handler handler, AdCacheManager adManager) {
    }
}
