package ads.core;

/** Stand-in for the Flurry Ads SDK's ad stream record. */
public class AdStreamRecord {
    public String id;
    public long timestamp;
    public long timeToLive;
    public String payload;
    public int type;
}
