package ads.core;

/**
 * VAST ad kinds, inline or wrapper, plus an Unknown value.
 */
public enum VastAdType {
    Unknown,
    InLine,
    Wrapper
}
