// Stand-in for the Flurry Ads SDK's screen orientations (the one the code names).
package ads.core;

public enum ScreenOrientation {
    PORTRAIT
}
