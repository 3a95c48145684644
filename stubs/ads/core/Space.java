// Stand-in for the Flurry Ads SDK's ad space settings.
package ads.core;

public class Space {
    public boolean autoPlay;
    public float rewardPercent;
    public float longThreshold;
    public float shortThreshold;
}
