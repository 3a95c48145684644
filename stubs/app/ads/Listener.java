// Stand-in for the Chartboost SDK's delegate.
package app.ads;

import app.ads.model.AdError;

public interface Listener {
    void didInitialize();

    void didFailToLoadMoreApps(String location, AdError.EndPoint error);
}
