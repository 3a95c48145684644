// Stand-in for the Flurry Ads SDK's multi-map: a live list of values per key.
package ads.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Puts and removes are dropped, so get always returns an empty list, unlike a working multi-map.
 */
public class ContextMultiMap<K, V> {
    public ContextMultiMap() {
    }

    public ContextMultiMap(Map<K, List<V>> map) {
    }

    public List<V> get(K key) {
        return Collections.emptyList();
    }

    public List<V> getValues(K key, boolean create) {
        return null;
    }

    public void put(K key, V value) {
    }

    public void remove(K key, V value) {
    }

    public void removeAll(K key) {
    }

    public Collection<V> getSessions(K key) {
        return Collections.emptyList();
    }

    public ArrayList<V> getAll() {
        return new ArrayList<>();
    }
}
