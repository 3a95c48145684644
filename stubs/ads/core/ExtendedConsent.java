package ads.core;

import ads.api.Consent;

/** Stand-in for the Flurry Ads SDK's extended user consent (type only). */
public class ExtendedConsent extends Consent {
}
