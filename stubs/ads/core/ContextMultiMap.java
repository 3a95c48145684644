// Stand-in for the Flurry Ads SDK's multi-map: a live list of values per key.
package ads.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContextMultiMap<K, V> {
    public final Map<K, List<V>> map;

    public ContextMultiMap() {
        this(new HashMap<K, List<V>>());
    }

    public ContextMultiMap(Map<K, List<V>> map) {
        this.map = map;
    }

    public List<V> get(K key) {
        return getValues(key, true);
    }

    public List<V> getValues(K key, boolean create) {
        List<V> values = map.get(key);
        if (values == null && create) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        return values;
    }

    public void put(K key, V value) {
        get(key).add(value);
    }

    public void remove(K key, V value) {
        List<V> values = map.get(key);
        if (values != null) {
            values.remove(value);
            if (values.isEmpty()) {
                map.remove(key);
            }
        }
    }

    public void removeAll(K key) {
        map.remove(key);
    }

    public Collection<V> getSessions(K key) {
        return get(key);
    }

    public ArrayList<V> getAll() {
        ArrayList<V> all = new ArrayList<>();
        for (List<V> values : map.values()) {
            all.addAll(values);
        }
        return all;
    }
}
