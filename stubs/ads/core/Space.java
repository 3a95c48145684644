package ads.core;

/** Stand-in for the Flurry Ads SDK's ad space settings. */
public class Space {
    public boolean autoPlay;
    public float rewardPercent;
    public float longThreshold;
    public float shortThreshold;
}
