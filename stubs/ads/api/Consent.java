// Stand-in for the Flurry Ads SDK's user consent (type only).
package ads.api;

public class Consent {
}
