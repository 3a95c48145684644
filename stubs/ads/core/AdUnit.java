// Stand-in for the Flurry Ads SDK's ad unit pending in a placement's queue, ordered by group id.
package ads.core;

public class AdUnit implements Comparable<AdUnit> {
    public AdUnitData ad;
    public Placement placement;

    @Override
    public int compareTo(AdUnit other) {
        String group = String.valueOf(placement.frontPageAd.groupId);
        int byGroup = group.compareTo(String.valueOf(other.placement.frontPageAd.groupId));
        return byGroup != 0 ? byGroup : Integer.compare(System.identityHashCode(this), System.identityHashCode(other));
    }

    public static class Placement {
        public ParsedAdUnit frontPageAd;
    }
}
