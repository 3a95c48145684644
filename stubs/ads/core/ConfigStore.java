// Stand-in for the Flurry Ads SDK's config values and their listeners.
package ads.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Added listeners go to the stub multi-map, which drops them, so none is ever notified.
 */
public class ConfigStore {
    public interface Listener {
        void onValueChanged(String key, Object value);
    }

    public final Map<String, Object> values = new HashMap<>();
    public final ContextMultiMap<String, Listener> listeners = new ContextMultiMap<>();

    public synchronized Object getValue(String key) {
        return values.get(key);
    }

    public synchronized void addListener(String key, Listener listener) {
        listeners.put(key, listener);
    }
}
