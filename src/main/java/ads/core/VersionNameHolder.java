/*
 * Lazily created singleton that caches the config hub's VersionName value. It stays registered as
 * a listener so the cached value follows later changes to that key.
 */
package ads.core;

public class VersionNameHolder implements ConfigStore.Listener{

    public static VersionNameHolder instance;

    public String versionName;

    public VersionNameHolder() {
        ConfigStore configHub = ConfigHub.getInstance();
        versionName = (String) configHub.getValue("VersionName");
        configHub.addListener("VersionName", this);
    }

    public static synchronized VersionNameHolder getInstance() {
        // Synchronized, so getInstance creates and registers at most one holder.
        if (instance == null) {
            instance = new VersionNameHolder();
        }
        return instance;
    }

    @Override
    public final void onValueChanged(String key, Object value) {
        // Other keys are ignored, and a non-string value fails the cast with ClassCastException.
        if (key.equals("VersionName")) {
            versionName = (String) value;
        }
    }
}
