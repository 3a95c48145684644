// Stand-in for the Flurry Ads SDK's asset cache entry states.
package ads.core;

public final class StateCodes {
    public static final int[] STATE_IDS = {1, 2, 3, 4, 5};
}
