// Stand-in for the Chartboost SDK's asset loader (constructed only).
package app.ads.util;

import android.content.Context;
import app.ads.model.Config;
import java.util.concurrent.atomic.AtomicReference;

public class AssetLoader {
    public AssetLoader(Context context, AtomicReference<Config> config) {
    }
}
