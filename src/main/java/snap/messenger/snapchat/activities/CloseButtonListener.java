/*
 * Closes either an AppWebview or a NewsWebview, whichever constructor received, after logging a
 * close event. If that screen's interstitial is loaded and ready, it is shown first. Exactly one
 * of the two fields is non-null.
 */
package snap.messenger.snapchat.activities;

import android.view.View;

import com.norroro.social.network.allinone.Lite;
import com.mopub.mobileads.MoPubInterstitial;

public class CloseButtonListener implements View.OnClickListener {

    public final AppWebview webview;
    private final NewsWebview newsWebview;

    public CloseButtonListener(final AppWebview webview) {
        this.webview = webview;
        this.newsWebview = null;
    }

    public CloseButtonListener(NewsWebview webview) {
        this.webview = null;
        this.newsWebview = webview;
    }

    @Override
    public void onClick(View v) {
        // The news screen is handled first; otherwise the AppWebview constructor was used and
        // webview is non-null.
        if (newsWebview != null) {
            onNewsClick();
            return;
        }

        Lite.logEventType("AppWebViewClose", "OnClick");

        // The interstitial is null for purchased users because AppWebview skips loading it.
        MoPubInterstitial interstitial = webview.interstitial;
        if (interstitial != null && interstitial.isReady())
            webview.interstitial.show();
        // finish runs right after show, whether or not an ad was shown.
        webview.finish();
    }

    private void onNewsClick() {
        Lite.logEventType("NewsWebViewClose", "OnClick");
        if (newsWebview.interstitialAd != null && newsWebview.interstitialAd.isReady()) {
            newsWebview.interstitialAd.show();
        }
        newsWebview.finish();
    }
}
