package ads.core;

/**
 * Marker interface for ad event listeners.
 */
public interface AdEventListener {
}
