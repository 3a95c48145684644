package ads.core;

/** Stand-in for the Flurry Ads SDK's banner ad view creator (type only). */
public class BannerAdViewCreator {
}
