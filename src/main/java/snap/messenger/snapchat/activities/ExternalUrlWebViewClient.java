/*
 * Installed as AppWebview's web client. It keeps http and https navigation inside the WebView,
 * inherits the progress-screen and pin-icon hooks, and hands links with any other scheme to the
 * system.
 */
package snap.messenger.snapchat.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;

public class ExternalUrlWebViewClient extends AppWebview.PageLoadWebViewClient {

    public final AppWebview webview;

    public ExternalUrlWebViewClient(final AppWebview webview) {
        // The parent is an inner class of AppWebview, so its constructor needs an enclosing
        // instance, supplied through the qualified super call.
        webview.super();
        this.webview = webview;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // For http and https URLs, returning false lets the WebView load the page itself.
        if (URLUtil.isNetworkUrl(url)) {
            return false;
        }

        // The link goes to the app installed for it; without one it is dropped.
        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            webview.startActivity(myIntent);
        } catch (ActivityNotFoundException e) {
        }
        // Returning true stops the WebView from loading the non-network URL, whether or not an app
        // took it.
        return true;
    }
}
