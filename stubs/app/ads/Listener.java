package app.ads;

import app.ads.model.AdError;

/** Stand-in for the Chartboost SDK's its delegate. */
public interface Listener {
    void didInitialize();

    void didFailToLoadMoreApps(String location, AdError.EndPoint error);
}
