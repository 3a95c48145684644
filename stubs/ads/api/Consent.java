package ads.api;

/** Stand-in for the Flurry Ads SDK's user consent (type only). */
public class Consent {
}
