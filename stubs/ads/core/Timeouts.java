// Stand-in for the Flurry Ads SDK's download timeout setting.
package ads.core;

public final class Timeouts {
    public static int timeout;
}
