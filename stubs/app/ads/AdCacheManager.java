// Stand-in for the Chartboost SDK's ad cache (constructed only).
package app.ads;

import android.os.Handler;
import app.ads.impl.HandlerWrapper;
import app.ads.impl.SessionController;
import app.ads.model.Config;
import java.util.concurrent.atomic.AtomicReference;

public class AdCacheManager {
    public AdCacheManager(HandlerWrapper wrapper, SessionController controller, AtomicReference<Config> config, Handler handler) {
    }
}
