// Stand-in for the Flurry Ads SDK's takeover ad launcher creator (type only).
package ads.core;

public class TakeoverAdLauncherCreator {
}
