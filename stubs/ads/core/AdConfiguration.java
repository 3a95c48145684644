// Stand-in for the Flurry Ads SDK's server configuration.
package ads.core;

public class AdConfiguration {
    public String sdkAssetUrl;
    public int cacheSizeMb;
    public int maxAssetSizeKb;
    public int maxBitRateKbps;
    public int downloadTimeout;
}
