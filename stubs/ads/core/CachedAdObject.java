package ads.core;

/** Stand-in for the Flurry Ads SDK's cached ad object (type only). */
public interface CachedAdObject extends AdObject {
}
