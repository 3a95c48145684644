/*
 * Keeps an app-open ad manager's display state in step with the ad's full-screen callbacks:
 * showing sets the manager's static isShowingAd flag, and dismissal clears that flag and the
 * manager's ad field.
 */
package app.data;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.norroro.social.network.allinone.utils.AppOpenManager;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The shown ad is used up; drop the reference to it.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
