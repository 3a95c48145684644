package ads.core;

/** Stand-in for the Flurry Ads SDK's ad state. */
public class AdState {
    public boolean rewardGranted;
    public int defaultFlags;
    public int version;
}
