// Stand-in for the Flurry Ads SDK's frequency-cap debug entry.
package ads.core;

public class FreqCapEntry {
    public String id;
    public String name;
    public long startTime;
    public int count;
    public long endTime;
    public int limit;
    public long duration;
    public int priority;
    public int weight;
    public int scope;
}
