package ads.api;

/** Stand-in for the Flurry Ads SDK's holder of the consent the app gave. */
public final class ConsentHolder {
    public static Consent consent;

    public static Consent getConsent() {
        return consent;
    }
}
