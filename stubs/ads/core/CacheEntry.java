package ads.core;

/** Stand-in for the Flurry Ads SDK's stored value debug entry. */
public class CacheEntry {
    public Integer key;
    public String value;
}
