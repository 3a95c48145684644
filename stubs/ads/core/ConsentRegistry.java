// Stand-in for the Flurry Ads SDK's consent subscribers and the observer that serves them.
package ads.core;

import java.util.ArrayList;
import java.util.List;

public final class ConsentRegistry {
    public static final List<ConsentManager> subscribers = new ArrayList<>();
    public static final Object consentObserver = subscribers;
}
