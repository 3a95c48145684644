// Stand-in for the Flurry Ads SDK's ad request parameters (type only).
package ads.core;

public class AdRequestParams {
}
