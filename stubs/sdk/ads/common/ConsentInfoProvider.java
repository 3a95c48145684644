// Stand-in for the Flurry Ads SDK's consent info source.
package sdk.ads.common;

import ads.api.Consent;
import ads.api.ConsentHolder;

public final class ConsentInfoProvider {
    public static Consent getConsentInfo() {
        return ConsentHolder.getConsent();
    }
}
