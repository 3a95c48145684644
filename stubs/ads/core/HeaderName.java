// Stand-in for the Flurry Ads SDK's request header name (type only).
package ads.core;

public class HeaderName {
}
