package ads.core;

/** Stand-in for the Flurry Ads SDK's asset cache states. */
public enum CacheStatus {
    ERROR,
    COMPLETE,
    IN_PROGRESS,
    NOT_EXIST
}
