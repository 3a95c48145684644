/*
 * Runs a WebView browser with a search box: entered text is turned into an address by toUrl and
 * loaded, and back steps through page history before leaving. onDestroy wipes what the WebView
 * kept. Two buttons open the engine picker and the downloader. A MoPub banner is loaded only when
 * the launching intent does not mark the user as premium, a flag read once in onCreate and passed
 * on to the downloader.
 */
package com.dornerel.mapobed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mopub.mobileads.MoPubView;
import com.taltatia.pintolisttwainlabs.AllDownloader;

import snap.messenger.snapchat.R;

/**
 * The private browser: an address typed in the box loads as it is, anything else is searched
 * with the engine saved by EngineActivity. The page keeps no history, cache or cookies once the
 * screen closes.
 */
public class PrivateActivity extends AppCompatActivity {
    public EditText searchBox;
    public WebView webView;
    public LinearLayout adView;
    public MoPubView moPubView;
    public boolean isPremium;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private);
        // A missing extra counts as not premium, so ads are shown.
        isPremium = getIntent().getBooleanExtra("isPremium", false);
        searchBox = findViewById(R.id.search);
        webView = findViewById(R.id.webView);
        adView = findViewById(R.id.adView);
        moPubView = findViewById(R.id.banner_private_browser);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Pages are fetched from the network rather than from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // With a client set, links followed on a page load inside this WebView instead of opening
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // No cookie is stored while browsing privately; the app's other web views accept them again
        // once this screen closes.
        CookieManager.getInstance().setAcceptCookie(false);

        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                String text = textView.getText().toString().trim();
                // Blank or whitespace-only input loads nothing; the action is still reported as
                // handled.
                if (!text.isEmpty()) {
                    webView.loadUrl(toUrl(text));
                }
                return true;
            }
        });
        findViewById(R.id.engine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PrivateActivity.this, EngineActivity.class));
            }
        });
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PrivateActivity.this, AllDownloader.class);
                intent.putExtra("isPremium", isPremium);
                startActivity(intent);
            }
        });

        if (!isPremium) {
            adView.setVisibility(View.VISIBLE);
            // The ad container is shown and the banner loaded only for non-premium users;
            // otherwise neither is touched.
            moPubView.setAdUnitId(getString(R.string.pw_mo_pub_banner_ad_private_browser));
            moPubView.loadAd();
        }
    }

    /** An address is loaded as it is (https when it names no scheme); other text is searched. */
    public String toUrl(String text) {
        if (URLUtil.isNetworkUrl(text)) {
            return text;
        }
        if (!text.contains(" ") && Patterns.WEB_URL.matcher(text).matches()) {
            return "https://" + text;
        }
        // The engine is read on every search, so a choice made in EngineActivity applies at once.
        SharedPreferences prefs = getSharedPreferences(" com.dornerel.mapobed.engine", Context.MODE_PRIVATE);
        // With no saved choice the engine is Google; any name other than Bing, Yahoo or Duck Duck
        // Go also falls through to Google.
        String engine = prefs.getString("engine", "Google");
        String searchUrl;
        if (engine.equals("Bing")) {
            searchUrl = "https://www.bing.com/search?q=";
        } else if (engine.equals("Yahoo")) {
            searchUrl = "https://search.yahoo.com/search?p=";
        } else if (engine.equals("Duck Duck Go")) {
            searchUrl = "https://duckduckgo.com/?q=";
        } else {
            searchUrl = "https://www.google.com/search?q=";
        }
        return searchUrl + Uri.encode(text);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; only with none left does the screen close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Cleanup runs before destroy, since the WebView cannot be used after it; clearCache(true)
        // also removes disk files.
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();
        webView.destroy();
        CookieManager.getInstance().setAcceptCookie(true);
        if (moPubView != null) {
            moPubView.destroy();
        }
        super.onDestroy();
    }
}
