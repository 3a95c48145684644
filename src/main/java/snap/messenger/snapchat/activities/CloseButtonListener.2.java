package snap.messenger.snapchat.activities;

import android.view.View;

import com.norroro.social.network.allinone.Lite;

public class CloseButtonListener implements View.OnClickListener {
    private final NewsWebview webview;

    public CloseButtonListener(NewsWebview webview) {
        this.webview = webview;
    }

    @Override
    public void onClick(View v) {
        Lite.logEventType("NewsWebViewClose", "OnClick");
        if (webview.interstitialAd != null && webview.interstitialAd.isReady()) {
            webview.interstitialAd.show();
        }
        webview.finish();
    }
}
