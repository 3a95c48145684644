package ads.core;

/** Stand-in for the Flurry Ads SDK's ad request parameters (type only). */
public class AdRequestParams {
}
