package snap.messenger.snapchat.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;

public class ExternalUrlWebViewClient extends AppWebview.PageLoadWebViewClient {

    public final AppWebview webview;

    public ExternalUrlWebViewClient(final AppWebview webview) {
        webview.super();
        this.webview = webview;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (URLUtil.isNetworkUrl(url)) {
            return false;
        }

        PackageManager pm = webview.getPackageManager();
        boolean appInstalled;
        try {
            pm.getPackageInfo(url, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled =false;
        }
        if (appInstalled)
        {
            Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            webview.startActivity(myIntent);
        }
        return true;
    }
}
