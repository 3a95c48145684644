// Stand-in for the Chartboost SDK's API helper (constructed only).
package app.ads.network;

import app.ads.util.AssetLoader;

public class ApiHelper {
    public ApiHelper(AssetLoader assetLoader) {
    }
}
