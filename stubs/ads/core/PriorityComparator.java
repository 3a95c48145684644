package ads.core;

import java.util.Comparator;

/** Stand-in for the Flurry Ads SDK's request priority order. */
public class PriorityComparator implements Comparator<HttpTypes> {
    @Override
    public int compare(HttpTypes a, HttpTypes b) {
        return Integer.compare(a.priority, b.priority);
    }
}
