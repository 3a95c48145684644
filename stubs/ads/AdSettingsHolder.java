// Stand-in for the Flurry Ads SDK's ad settings holder.
package ads;

import java.util.HashMap;
import java.util.Map;

public final class AdSettingsHolder {
    public static AdSettingsHolder instance;
    public final Settings settings = new Settings();

    public static synchronized AdSettingsHolder getInstance() {
        if (instance == null) {
            instance = new AdSettingsHolder();
        }
        return instance;
    }

    public static final class Settings {
        public final Map<String, String> cachedKeys = new HashMap<>();
    }
}
