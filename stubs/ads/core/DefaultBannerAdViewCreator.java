package ads.core;

/** Stand-in for the Flurry Ads SDK's default banner ad view creator. */
public class DefaultBannerAdViewCreator extends BannerAdViewCreator {
}
