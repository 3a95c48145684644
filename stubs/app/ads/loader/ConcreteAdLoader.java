// Stand-in for the Chartboost SDK's loader for one ad request.
package app.ads.loader;

import android.content.SharedPreferences;
import android.os.Handler;
import app.ads.AdCacheManager;
import app.ads.Bootstrapper;
import app.ads.impl.AdLoader;
import app.ads.impl.CallbackWrapper;
import app.ads.impl.SessionController;
import app.ads.impl.Storage;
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

public class ConcreteAdLoader extends AdLoader {
    public ConcreteAdLoader(CallbackWrapper callback, ScheduledExecutorService executor, SessionController sessionController,
            AssetLoader assetLoader, RequestQueue requestQueue, SessionState sessionState, RequestParams requestParams,
            AtomicReference<Config> config, SharedPreferences prefs, AdState adState, Tracker tracker, Handler handler,
            Bootstrapper bootstrapper, EventSender eventSender, AdCacheManager adManager, ApiHelper apiHelper, Storage storage) {
        super(null, executor, sessionController, assetLoader, requestQueue, sessionState, requestParams, config, prefs,
                adState, tracker, handler, bootstrapper, eventSender, adManager, apiHelper, storage);
    }
}
