package ads.core;

/** Stand-in for the Flurry Ads SDK's takeover ad launcher creator (type only). */
public class TakeoverAdLauncherCreator {
}
