// Stand-in for the Flurry Ads SDK's cached ad object (type only).
package ads.core;

public interface CachedAdObject extends AdObject {
}
