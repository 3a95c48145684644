// Stand-in for the Flurry Ads SDK's list factory settings (type only).
package ads.core;

public class ListFactoryConfig {
}
