// Stand-in for the Flurry Ads SDK's video ad; only its types are named.
package ads.core;

public class VideoAd {
    public enum AdType {
        INSTREAM,
        FULLSCREEN
    }
}
