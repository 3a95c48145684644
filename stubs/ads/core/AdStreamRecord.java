// Stand-in for the Flurry Ads SDK's ad stream record.
package ads.core;

public class AdStreamRecord {
    public String id;
    public long timestamp;
    public long timeToLive;
    public String payload;
    public int type;
}
