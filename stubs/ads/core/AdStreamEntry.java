package ads.core;

/** Stand-in for the Flurry Ads SDK's ad stream debug entry. */
public class AdStreamEntry {
    public String id;
    public String payload;
    public int type;
}
