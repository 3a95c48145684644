package ads.core;

/** Stand-in for the Flurry Ads SDK's screen orientations (the one the code names). */
public enum ScreenOrientation {
    PORTRAIT
}
