package ads.core;

/** Stand-in for the Flurry Ads SDK's multi-map (type only). */
public class MultiMap<K, V> {
}
