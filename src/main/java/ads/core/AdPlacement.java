package ads.core;

/**
 * An enum encapsulating the placement formats used to display advertisements.
 * Each enumeration represents a specific placement format.
 */
public enum AdPlacement {
    /**
     * ordinal() and values() follow this declaration order, so reordering constants changes both.
     */
    LEGACY, BANNER, INTERSTITIAL, STREAM, NATIVE
}
