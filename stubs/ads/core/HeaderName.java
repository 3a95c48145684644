package ads.core;

/** Stand-in for the Flurry Ads SDK's request header name (type only). */
public class HeaderName {
}
