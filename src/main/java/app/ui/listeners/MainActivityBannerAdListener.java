/*
 * Shows the main screen's llFUAsBannerAd container once a MoPub banner has loaded. The failure,
 * click, expand and collapse callbacks are empty, so a failed load leaves the container's
 * visibility unchanged.
 */
package app.ui.listeners;

import android.view.View;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import snap.messenger.snapchat.activities.MainActivity;

public class MainActivityBannerAdListener implements MoPubView.BannerAdListener {
    
    /**
     * Held only so the load callback can reach the container view.
     */
    public final MainActivity activity;
    
    public MainActivityBannerAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
    
    @Override
    public void onBannerLoaded(MoPubView moPubView) {
        this.activity.llFUAsBannerAd.setVisibility(View.VISIBLE);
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
