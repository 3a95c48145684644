// Stand-in for the Flurry Ads SDK's frequency-cap types (the one the code names).
package ads.core;

public enum CapType {
    ADSPACE
}
