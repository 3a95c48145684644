/*
 * Sets up and starts the news web view screen's MoPub banner when run. It registers a listener
 * that makes the screen's adView visible once a banner loads, then sets the ad unit from a string
 * resource and a 50-high size before requesting the ad. The other banner events are ignored, so
 * after a failed load adView keeps its previous visibility.
 */
package app.ui.listeners;

import android.view.View;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import snap.messenger.snapchat.R;
import snap.messenger.snapchat.activities.NewsWebview;

public class NewsWebviewBannerRunnable implements Runnable {
    
    public final NewsWebview webview;
    
    public NewsWebviewBannerRunnable(NewsWebview newsWebview) {
        this.webview = newsWebview;
    }
    
    @Override
    public void run() {
        // The listener is attached before loadAd is called, so the loaded event reaches it.
        this.webview.moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView moPubView) {
                NewsWebviewBannerRunnable.this.webview.adView.setVisibility(View.VISIBLE);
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
        });
        this.webview.moPubView.setAdUnitId(this.webview.getString(R.string.mo_pub_banner_ad_5));
        this.webview.moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        // Called last, once the unit id and size are set.
        this.webview.moPubView.loadAd();
    }
}
