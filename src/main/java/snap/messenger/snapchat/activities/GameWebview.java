package snap.messenger.snapchat.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norroro.social.network.allinone.activities.BaseActivity;
import com.norroro.social.network.allinone.utils.ItemType;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import app.ui.listeners.GameWebviewBannerAdListener;
import app.ui.listeners.GameWebviewValueCallback;

import snap.messenger.snapchat.R;

public class GameWebview extends BaseActivity {

    public WebView webView;
    public RelativeLayout progressBar;
    public String executableJavaScript;
    public boolean pendingJsRun = true;
    public Context context;
    public String url;
    public int backgroundColor;
    public String backgroundColorHex;
    public int landscape;
    public ImageView progressBarIcon;
    public Button retryButton;
    public LinearLayout noInternetLayout;
    public String isBannerAdEnabled = "FALSE";
    public static final int NONE = 0;

    @BindView(R.id.adView)
    public LinearLayout adView;
    @BindView(R.id.banner_game_web_view)
    public MoPubView moPubView;

    public MoPubInterstitial interstitialAd;

    public boolean isPurchased = false;

    public final boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public class PageViewClient extends WebViewClient
    {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Run the provided JavaScript once, after the first page has loaded
            if(pendingJsRun)
            {
                pendingJsRun = false;
                if(executableJavaScript != null){
                    webView.evaluateJavascript(executableJavaScript, new GameWebviewValueCallback(GameWebview.this));
                }
            }

            // Hide the progress bar and show the web content
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Show the progress bar and hide the web content
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Show the progress bar and hide the web content
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);

            // Load a new URL in the current web view
            view.loadUrl(url);

            // Return "true" so the new URL is not loaded by Android OS
            return true;
        }
    }

    public final void loadInterstitialAd(){

        interstitialAd = new MoPubInterstitial(this, getString(R.string.mo_pub_interstitial_ad_2));
        interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                Log.i("grk", "MoPub Interstitial Loaded");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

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

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {

            if(interstitialAd != null){
                if(interstitialAd.isReady()){
                    interstitialAd.show();
                }
            }

            finish();

            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        context =this;
        setContentView(R.layout.game_webview);

        ButterKnife.bind(this, getWindow().getDecorView());

        // Initialize the webview from the associated layout container
        webView = findViewById(R.id.myWebView);

        isPurchased = AppUtils.getBooleanPref(context, "isPurchased", false);

        // Get the landscape or portrait from the intent
        landscape = getIntent().getIntExtra("landscape",NONE);
        if (landscape == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Get the progressBar
        progressBar = findViewById(R.id.progressBar);


        // Set the same background color on the progress bar and status bar, as the url loaded
        // Get the background color for the progress bar and status bar from the intent
        backgroundColorHex = getIntent().getStringExtra("backgroundColor");

        if(TextUtils.isEmpty(backgroundColorHex)){
            backgroundColor = Color.parseColor("#ffffff");


            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));

        }else{
            backgroundColor = Color.parseColor(backgroundColorHex);

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(backgroundColor);
        }

        progressBar.setBackgroundColor(backgroundColor);

        // Set the progress bar icon
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        progressBarIcon = findViewById(R.id.progressBarIcon);
        Glide.with(context)
                .asDrawable()
                .load(getIntent().getStringExtra("progressBarIcon"))
                .apply(options)
                .into(progressBarIcon);


        retryButton = findViewById(R.id.btnRetry);
        noInternetLayout = findViewById(R.id.llNoInternet);

        // Get the web view settings instance
        WebSettings settings = webView.getSettings();

        // Enable java script in web view
        settings.setJavaScriptEnabled(true);

        // Enable DOM storage
        settings.setDomStorageEnabled(true);

        // Do not allow web content to open multiple windows
        settings.setSupportMultipleWindows(false);

        // Enable caching
        settings.setAppCacheEnabled(true);

        // Enable file access
        settings.setAllowFileAccess(true);

        // Enable web storage apis
        settings.setDatabaseEnabled(true);

        // A secure page may not load plain-HTTP scripts or frames
        settings.setMixedContentMode( WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Configure Android to just use the cache automatically and ignore webspecified cache settings.
        // This way we never load a page from the server without un-necessary effort.
        // This will allow the site to run in an offline mode
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        String userAgent = settings.getUserAgentString();
        userAgent = userAgent.replace("; wv", "");

        settings.setUserAgentString(userAgent);

        // Retrieve the Url to load from the intent extras
        url = getIntent().getStringExtra("url");
        executableJavaScript = getIntent().getStringExtra("executableJavaScript");
        isBannerAdEnabled = getIntent().getStringExtra("isBannerAdEnabled");

        ItemType itemType = ItemType.valueOf(getIntent().getStringExtra("itemType") == null ? "OTHERS" : getIntent().getStringExtra("itemType"));

        // The item type with ordinal 1 is shown without a top margin
        if (itemType.ordinal() == 1) {

            RelativeLayout.LayoutParams webViewParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            webViewParams.topMargin = 0;
            webView.setLayoutParams(webViewParams);
        }

        // Set a custom web view client
        webView.setWebViewClient(new PageViewClient());

        // Load the given page
        webView.loadUrl(url);

        // Check for internet connection
        if(isNetworkConnected())
        {   // load the url
            webView.loadUrl(url);
        }
        else
        {   // Hide the progress bar and show the retry button
            progressBar.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
        // Retry button on click listener
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check for internet connection again
                if(isNetworkConnected())
                {   // show the progress bar and load the url
                    webView.loadUrl(url);
                    progressBar.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.GONE);
                }
                else
                {   // Hide the progress bar and show the retry button again
                    progressBar.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(GameWebview.this, "Still not connected to the internet!",Toast.LENGTH_SHORT).show();
                }
            }
        });


        if(isBannerAdEnabled != null && isBannerAdEnabled.equalsIgnoreCase("TRUE") && isPurchased == false){
            adView.setVisibility(View.VISIBLE);
            moPubView.setBannerAdListener(new GameWebviewBannerAdListener(this));
            moPubView.setAdUnitId(getString(R.string.mo_pub_banner_ad_4));
            moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
            moPubView.loadAd();
        }

        if(isPurchased == false){
            loadInterstitialAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(moPubView != null){
            moPubView.destroy();
        }

        if(interstitialAd != null){
            interstitialAd.destroy();
        }
    }
}
