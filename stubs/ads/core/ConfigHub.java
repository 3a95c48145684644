// Stand-in for the Flurry Ads SDK's config hub.
package ads.core;

public final class ConfigHub {
    public static ConfigStore instance;

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }
}
