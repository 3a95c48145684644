// Stand-in for the Flurry Ads SDK's ad stream debug entry.
package ads.core;

public class AdStreamEntry {
    public String id;
    public String payload;
    public int type;
}
