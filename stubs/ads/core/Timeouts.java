package ads.core;

/** Stand-in for the Flurry Ads SDK's download timeout setting. */
public final class Timeouts {
    public static int timeout;
}
