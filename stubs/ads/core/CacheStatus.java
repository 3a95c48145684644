// Stand-in for the Flurry Ads SDK's asset cache states.
package ads.core;

public enum CacheStatus {
    ERROR,
    COMPLETE,
    IN_PROGRESS,
    NOT_EXIST
}
