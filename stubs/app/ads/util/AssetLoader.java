package app.ads.util;

import android.content.Context;
import app.ads.model.Config;
import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the Chartboost SDK's its asset loader (constructed only). */
public class AssetLoader {
    public AssetLoader(Context context, AtomicReference<Config> config) {
    }
}
