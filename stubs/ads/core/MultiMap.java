// Stand-in for the Flurry Ads SDK's multi-map (type only).
package ads.core;

public class MultiMap<K, V> {
}
