// Stand-in for the Flurry Ads SDK's extended user consent (type only).
package ads.core;

import ads.api.Consent;

public class ExtendedConsent extends Consent {
}
