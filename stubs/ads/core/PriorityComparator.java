// Stand-in for the Flurry Ads SDK's request priority order.
package ads.core;

import java.util.Comparator;

public class PriorityComparator implements Comparator<HttpTypes> {
    @Override
    public int compare(HttpTypes a, HttpTypes b) {
        return Integer.compare(a.priority, b.priority);
    }
}
