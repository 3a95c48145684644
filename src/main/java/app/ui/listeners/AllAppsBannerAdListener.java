/*
 * Shows the all-apps screen's banner container once a MoPub banner has loaded. The failure, click,
 * expand and collapse callbacks are empty, so on a failed load the container keeps whatever
 * visibility it had before.
 */
package app.ui.listeners;

import android.view.View;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import snap.messenger.snapchat.activities.AllAppsActivity;

public class AllAppsBannerAdListener implements MoPubView.BannerAdListener {
    
    /**
     * Held so the load callback can reach the activity's banner view.
     */
    public final AllAppsActivity activity;
    
    public AllAppsBannerAdListener(AllAppsActivity allAppsActivity) {
        this.activity = allAppsActivity;
    }
    
    @Override
    public void onBannerLoaded(MoPubView moPubView) {
        this.activity.allAppsBannerAd.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
    }
    
    @Override
    public void onBannerClicked(MoPubView moPubView) {
    }
    
    @Override
    public void onBannerExpanded(MoPubView moPubView) {
    }
    
    @Override
    public void onBannerCollapsed(MoPubView moPubView) {
    }
}
