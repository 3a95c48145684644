package ads.core;

/** Stand-in for the Flurry Ads SDK's list factory settings (type only). */
public class ListFactoryConfig {
}
