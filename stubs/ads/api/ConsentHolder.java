// Stand-in for the Flurry Ads SDK's holder of the consent the app gave.
package ads.api;

public final class ConsentHolder {
    public static Consent consent;

    public static Consent getConsent() {
        return consent;
    }
}
