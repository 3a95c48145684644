// Stand-in for the Flurry Ads SDK's default banner ad view creator.
package ads.core;

public class DefaultBannerAdViewCreator extends BannerAdViewCreator {
}
