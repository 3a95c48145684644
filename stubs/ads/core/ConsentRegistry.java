// Stand-in for the Flurry Ads SDK's consent subscribers and the observer that tells them of a consent change.
package ads.core;

import java.util.ArrayList;
import java.util.List;

public final class ConsentRegistry {
    public static final List<ConsentManager> subscribers = new ArrayList<>();
    public static final Runnable consentObserver = new Runnable() {
        @Override
        public void run() {
            for (ConsentManager subscriber : new ArrayList<>(subscribers)) {
                subscriber.onConsentUpdated();
            }
        }
    };
}
