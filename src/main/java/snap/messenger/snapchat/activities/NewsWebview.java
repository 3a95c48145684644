/*
 * Shows one web page, given by the launching Intent's "url" extra, in a WebView under a header
 * with close, refresh, open-in-browser, share and pin buttons, and shows ads that depend on the
 * stored "isPurchased" preference. onCreate binds the views, configures the WebView and either
 * loads the page or shows a no-internet panel, which the retry button checks again.
 * PageWebViewClient swaps a progress overlay and the WebView around each page load. After each
 * history update it looks the current link up in the pin-to-list table to pick the pin icon, and
 * handlePinToListClick adds or removes that same record. The Back key steps through WebView
 * history and leaves the activity only when no earlier page remains.
 */
package snap.messenger.snapchat.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norroro.social.network.allinone.utils.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.activities.BaseActivity;
import com.norroro.social.network.allinone.models.PinToListRecord;
import com.norroro.social.network.allinone.utils.ItemType;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.ui.listeners.NewsWebviewBannerRunnable;

import snap.messenger.snapchat.R;

public class NewsWebview extends BaseActivity {

    public WebView webView;

    public ImageView closeButton;
    public ImageView refreshButton;
    public ImageView browserButton;
    public ImageView shareButton;

    public static final int PLACEHOLDER_INT = 0;

    public String url;

    public Button retryButton;
    public MoPubInterstitial interstitialAd;

    @BindView(R.id.banner_news_web_view)
    public MoPubView moPubView;

    @BindView(R.id.adView)
    public LinearLayout adView;
    /**
     * String flag that onCreate compares case-insensitively with "TRUE"; it is replaced by the
     * "isBannerAdEnabled" extra, which is null when the Intent lacks it, and is also copied into
     * each new pin record.
     */
    public String bannerAdEnabled = "FALSE";

    public LinearLayout noInternetLayout;

    @BindView(R.id.ivPinToList)
    public ImageView mIVPinToList;

    @BindView(R.id.rlHeader)
    public View header;

    /**
     * Read from the "isPurchased" preference in onCreate; true skips both the interstitial load
     * and the banner.
     */
    public boolean isPurchased = false;

    public Context context;

    /**
     * Overlay shown while a page loads; PageWebViewClient and the retry handler show it and the
     * WebView in turn.
     */
    public RelativeLayout progressBar;

    /**
     * These three values are copied into each new pin record; this activity never reassigns them
     * from these defaults.
     */
    public String appIconUrl = "";
    public String backgroundColor = "#ffffff";
    public String executableJavaScript = "";

    /**
     * Treats the device as online while the active network is connected or still connecting; with
     * no active network, getActiveNetworkInfo returns null, which counts as offline.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Creates a new interstitial for the ad unit held in the string resource and starts loading
     * it; the dismiss callback calls this method again, so a fresh ad starts loading after each
     * one is closed.
     */
    public final void loadInterstitialAd() {

        interstitialAd = new MoPubInterstitial(this, getString(R.string.mo_pub_interstitial_ad_3));
        interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                Log.i("grk", "MoPub Interstitial Loaded");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // A failed load is only logged with its numeric code and no reload follows here,
                // so the isReady check in onBackPressed skips showing it.
                Log.i("grk", "MoPub Interstitial " + errorCode.getIntCode());
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                loadInterstitialAd();
            }
        });
        interstitialAd.load();

    }

    /**
     * From each page start to its finish, the WebView is hidden behind the progress overlay; the
     * finish callback is also what makes the header visible.
     */
    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            header.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);

        }

        /**
         * Runs for every navigation that enters history, reloads included; the table lookup is
         * posted one second later, and the pin icon then shows filled when a record exists for
         * this url and plain otherwise.
         */
        public void doUpdateVisitedHistory(WebView view, final String url, boolean isReload) {

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    PinToListRecord pinRecord = Lite.database.pinToListDao().getRecordByLink(url);
                    if (pinRecord != null) {
                        mIVPinToList.setImageDrawable(getDrawable(R.drawable.push_pin_act));
                    } else {
                        mIVPinToList.setImageDrawable(getDrawable(R.drawable.push_pin));
                    }
                }
            }, 1000);
        }
    }

    public class ExternalLinkWebViewClient extends PageWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (URLUtil.isNetworkUrl(url)) {
                return false;
            }
            // The link goes to the app installed for it; without one it is dropped.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            // Returning true even when no app accepted the link keeps the WebView on its current
            // page instead of trying to load a scheme it does not handle.
            return true;
        }
    }

    /**
     * Toggles the current page in the pin list: with no record for its URL it inserts one,
     * otherwise it deletes the found record, and the toast and icon follow the new state; any
     * Throwable from the lookup or the write is caught and ignored.
     */
    @OnClick(R.id.ivPinToList)
    public void handlePinToListClick() {
        String itemUrl = webView.getUrl();
        String itemTitle = webView.getTitle();
        SimpleDateFormat sdf = new SimpleDateFormat("dd LLL yyyy", Locale.getDefault());
        Date nowDate = new Date();
        try {

            PinToListRecord pinRecord = Lite.database.pinToListDao().getRecordByLink(itemUrl);
            if (pinRecord == null) {
                // The page URL fills both link arguments; the record also stores the current time
                // in milliseconds, the page title, this activity's three style fields and the
                // launch Intent's banner flag, which may be null.
                pinRecord = new PinToListRecord(itemUrl, itemUrl, nowDate.getTime(), itemTitle, appIconUrl, executableJavaScript, backgroundColor, ItemType.OTHERS, bannerAdEnabled);
                Toast.makeText(this, "Added to your List", Toast.LENGTH_SHORT).show();
                Lite.database.pinToListDao().insertRecord(pinRecord);
                mIVPinToList.setImageDrawable(getDrawable(R.drawable.push_pin_act));
            } else {
                Toast.makeText(this, "Removed from your List", Toast.LENGTH_SHORT).show();
                Lite.database.pinToListDao().deleteRecord(pinRecord);
                mIVPinToList.setImageDrawable(getDrawable(R.drawable.push_pin));
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Back first moves to the previous WebView page; only when there is none does it show a loaded
     * interstitial and close the activity.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else{
            // interstitialAd stays null for purchasers because onCreate skips loadInterstitialAd,
            // so this check also keeps the ad from them.
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.show();
            }
            finish();
            super.onBackPressed();
        }
    }

    /**
     * bind must come after setContentView so that header and the other annotated views exist
     * before header is coloured below; the WebViewClient is set before any loadUrl so the first
     * page already drives the overlay and the pin icon.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.news_webview);
        ButterKnife.bind(this, getWindow().getDecorView());
        webView = findViewById(R.id.myWebView);


        Window window = getWindow();

        // let the window draw the system bar backgrounds:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(Color.parseColor("#000000"));
        progressBar = findViewById(R.id.progressBar);

        header.setBackgroundColor(Color.parseColor("#ffffff"));
        // This is the same preference key that PremiumActivity writes after it checks for
        // purchases.
        isPurchased = AppUtils.getBooleanPref(context, "isPurchased", false);
        if(!isPurchased) {
            loadInterstitialAd();
        }


        com.google.firebase.database.FirebaseDatabase.getInstance().getReference("adconfigs/google");

        closeButton = findViewById(R.id.ivCloseButton);
        closeButton.setOnClickListener(new CloseButtonListener(this));
        refreshButton = findViewById(R.id.ivRefreshButton);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Lite.logEventType("NewsWebViewRefresh", "OnClick");
                webView.reload();
            }
        });

        browserButton = findViewById(R.id.ivBrowserButton);
        browserButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Lite.logEventType("NewsWebViewOpenInBrowser", "OnClick");
                String currentUrl = webView.getUrl();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl));
                startActivity(intent);
            }
        });
        shareButton = findViewById(R.id.ivShareButton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Lite.logEventType("NewsWebViewShare", "OnClick");
                String currentUrl = webView.getUrl();
                // Only the address is shared, as plain text, without the page title.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, currentUrl);
                startActivity(sharingIntent);
            }
        });

        retryButton = findViewById(R.id.btnRetry);
        noInternetLayout = findViewById(R.id.llNoInternet);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
        // network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Removing the "; wv" token, which marks the default agent as a WebView, gives sites a
        // browser-style agent string.
        String userAgent = webSettings.getUserAgentString().replace("; wv", "");
        webSettings.setUserAgentString(userAgent);


        Map<String, String> headers = new HashMap<>();
        // The page address comes only from this extra; there is no fallback URL.
        url = getIntent().getStringExtra("url");
        bannerAdEnabled = getIntent().getStringExtra("isBannerAdEnabled");
        getIntent().getStringExtra("itemType");

        webView.setWebViewClient(new ExternalLinkWebViewClient());
        webView.loadUrl(url, headers);
        // When offline, the overlay is hidden and the no-internet panel takes the WebView's place
        // until retry succeeds.
        if (isNetworkAvailable()) {
            webView.loadUrl(url);
        } else {
            progressBar.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }


        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When online, the load starts and the overlay is shown until onPageFinished
                // reveals the WebView; when still offline, the panel stays and a toast says so.
                if (isNetworkAvailable()) {
                    webView.loadUrl(url);
                    progressBar.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(NewsWebview.this, "Still not connected to the internet!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The banner needs the extra to match "TRUE" in any letter case, such as "true", and no
        // purchase; adView becomes visible at once, while NewsWebviewBannerRunnable is posted 5000
        // ms later.
        if (bannerAdEnabled != null && bannerAdEnabled.equalsIgnoreCase("TRUE") && !isPurchased) {
            adView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new NewsWebviewBannerRunnable(this), 5000);
        }
    }

    /**
     * interstitialAd is null whenever loadInterstitialAd never ran, as for purchasers, so each
     * release is guarded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (moPubView != null)
            moPubView.destroy();

        if (interstitialAd != null)
            interstitialAd.destroy();
    }

}
