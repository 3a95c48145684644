package ads.core;

/** Stand-in for the Flurry Ads SDK's frequency-cap types (the one the code names). */
public enum CapType {
    ADSPACE
}
