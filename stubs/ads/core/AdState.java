// Stand-in for the Flurry Ads SDK's ad state.
package ads.core;

public class AdState {
    public boolean rewardGranted;
    public int defaultFlags;
    public int version;
}
