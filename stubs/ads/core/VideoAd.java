package ads.core;

/** Stand-in for the Flurry Ads SDK's video ad; only its types are named. */
public class VideoAd {
    public enum AdType {
        INSTREAM,
        FULLSCREEN
    }
}
