// Stand-in for the Flurry Ads SDK's ad controller: its ad unit data and asset URLs by asset index.
package ads.core;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdController {
    public static final String TAG = "AdController";
    public View adView;
    public AdObject pendingAd;
    public AdUnitData adObject;
    public int requestId;

    public List<String> getAssetUrls(int index) {
        return new ArrayList<>();
    }

    public void onPrecacheComplete() {
    }

    public void notifyError(AdObject ad, ErrorCode code) {
    }

    public void finish() {
    }

    public static class Callback implements AssetCacheManager.PrecacheCallback {
        public AdController controller;
    }
}
