// Stand-in for the Flurry Ads SDK's parsed frequency cap.
package ads.core;

public class FrequencyCap {
    public CapType capType;
    public String id;
    public long serveTime;
    public long expirationTime;
    public long streamCapDurationMillis;
    public int capRemaining;
    public int totalCap;
    public int capDurationType;
    public String capKey;
    public String capValue;
}
