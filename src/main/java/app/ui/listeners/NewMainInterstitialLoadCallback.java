/*
 * Keeps the new main screen's interstitialAd field in step with the latest load result. A loaded
 * ad is stored in the field, and a failed load sets it to null, so code reading the field finds
 * either a ready ad or null.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import snap.messenger.snapchat.activities.NewMainActivity;

public class NewMainInterstitialLoadCallback extends InterstitialAdLoadCallback {
    
    public final NewMainActivity activity;
    
    public NewMainInterstitialLoadCallback(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }
    
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Clearing the field drops any earlier ad, so a stale one is not shown after a failed
        // reload.
        this.activity.interstitialAd = null;
    }
    
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        this.activity.interstitialAd = interstitialAd;
    }
}
