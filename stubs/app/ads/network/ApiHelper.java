package app.ads.network;

import app.ads.util.AssetLoader;

/** Stand-in for the Chartboost SDK's its API helper (constructed only). */
public class ApiHelper {
    public ApiHelper(AssetLoader assetLoader) {
    }
}
