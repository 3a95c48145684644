// Stand-in for the Flurry Ads SDK's stored values by key.
package ads.core;

import java.util.HashMap;
import java.util.Map;

public final class StoredValues {
    public static final Map<Integer, byte[]> values = new HashMap<>();

    public static synchronized Map<Integer, byte[]> getAll() {
        return new HashMap<>(values);
    }
}
