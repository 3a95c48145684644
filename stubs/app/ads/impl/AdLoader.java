// Stand-in for the Chartboost SDK's ad loader: a load finds no ad.
package app.ads.impl;

import android.content.SharedPreferences;
import android.os.Handler;
import app.ads.AdCacheManager;
import app.ads.AdRequest;
import app.ads.Bootstrapper;
import app.ads.model.Config;
import app.ads.model.RequestParams;
import app.ads.network.ApiHelper;
import app.ads.network.EventSender;
import app.ads.network.RequestQueue;
import app.ads.network.SessionState;
import app.ads.tracking.Tracker;
import app.ads.util.AdState;
import app.ads.util.AssetLoader;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class AdLoader {
    public AdRequest adRequest;

    public AdLoader(AdType type, ScheduledExecutorService executor, SessionController sessionController,
            AssetLoader assetLoader, RequestQueue requestQueue, SessionState sessionState, RequestParams requestParams,
            AtomicReference<Config> config, SharedPreferences prefs, AdState adState, Tracker tracker, Handler handler,
            Bootstrapper bootstrapper, EventSender eventSender, AdCacheManager adManager, ApiHelper apiHelper, Storage storage) {
    }

    public class LoadTask implements Runnable {
        public LoadTask(int kind, Object a, Object b, Object c) {
        }

        @Override
        public void run() {
        }
    }
}
