// Stand-in for the Flurry Ads SDK's stored value debug entry.
package ads.core;

public class CacheEntry {
    public Integer key;
    public String value;
}
