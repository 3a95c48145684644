package ads.core;

/** Stand-in for the Flurry Ads SDK's default takeover ad launcher creator. */
public class DefaultTakeoverAdLauncherCreator extends TakeoverAdLauncherCreator {
}
