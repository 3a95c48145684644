// Stand-in for the Flurry Ads SDK's holder of the app's API key.
package sdk.ads.internal;

public final class AppKeyProvider {
    public static AppKeyProvider instance;
    public String appKey;

    public static synchronized AppKeyProvider getInstance() {
        if (instance == null) {
            instance = new AppKeyProvider();
        }
        return instance;
    }

    public String getAppKey() {
        return appKey;
    }
}
