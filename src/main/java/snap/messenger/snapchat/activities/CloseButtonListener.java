package snap.messenger.snapchat.activities;

import android.view.View;

import com.norroro.social.network.allinone.Lite;
import com.mopub.mobileads.MoPubInterstitial;

public class CloseButtonListener implements View.OnClickListener {

    public final AppWebview webview;

    public CloseButtonListener(final AppWebview webview) {
        this.webview = webview;
    }

    @Override
    public void onClick(View v) {

        Lite.logEventType("AppWebViewClose", "OnClick");

        MoPubInterstitial interstitial = webview.interstitial;
        if (interstitial != null && interstitial.isReady())
            webview.interstitial.show();
        webview.finish();
    }
}
