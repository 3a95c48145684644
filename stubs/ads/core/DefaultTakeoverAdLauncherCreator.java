// Stand-in for the Flurry Ads SDK's default takeover ad launcher creator.
package ads.core;

public class DefaultTakeoverAdLauncherCreator extends TakeoverAdLauncherCreator {
}
