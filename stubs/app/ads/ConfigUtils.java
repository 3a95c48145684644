// Stand-in for the Chartboost SDK's config check: a JSON object is installed as the new config.
package app.ads;

import app.ads.model.Config;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;

public class ConfigUtils {
    public static boolean validate(AtomicReference<Config> config, JSONObject json) {
        return false;
    }
}
