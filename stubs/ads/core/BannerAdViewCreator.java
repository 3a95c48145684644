// Stand-in for the Flurry Ads SDK's banner ad view creator (type only).
package ads.core;

public class BannerAdViewCreator {
}
