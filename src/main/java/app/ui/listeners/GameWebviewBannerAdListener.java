/*
 * Shows the game web view screen's adView once a MoPub banner has loaded. The other banner events
 * are empty, so after a failed load the ad area keeps its previous visibility.
 */
package app.ui.listeners;

import android.view.View;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import snap.messenger.snapchat.activities.GameWebview;

public class GameWebviewBannerAdListener implements MoPubView.BannerAdListener {
    
    /**
     * Held only so the load callback can reach the screen's adView.
     */
    public final GameWebview webview;
    
    public GameWebviewBannerAdListener(GameWebview gameWebview) {
        this.webview = gameWebview;
    }
    
    @Override
    public void onBannerLoaded(MoPubView moPubView) {
        this.webview.adView.setVisibility(View.VISIBLE);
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
