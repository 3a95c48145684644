/*
 * Hosts the page named by the intent's "url" extra in a WebView, with a header of close, refresh,
 * browser, share and pin buttons. While a page loads, a progress screen takes its place, and with
 * no network an offline screen with a retry button is shown. onCreate reads the intent extras and
 * wires every view and client. Page-load hooks swap the progress screen for the page and run the
 * supplied script. The file chooser and onActivityResult share filePathCallback and
 * cameraImagePath under request code 1. Interstitial and delayed banner ads appear only when not
 * purchased.
 */
package snap.messenger.snapchat.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ui.listeners.AppWebviewBannerRunnable;
import app.ui.listeners.AppWebviewValueCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norroro.social.network.allinone.utils.AppUtils;
import app.download.PinDatabase;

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

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import snap.messenger.snapchat.R;

public class AppWebview extends BaseActivity {

    public static final String TAG = AppWebview.class.getSimpleName();
    @BindView(R.id.banner_app_web_view)
    public MoPubView moPubView;
    @BindView(R.id.ivPinToList)
    public ImageView mIVPinToList;
    /**
     * Holds the raw "isBannerAdEnabled" extra. Only a case-insensitive "TRUE" combined with no
     * purchase turns the banner on, and the value is stored unchanged in pin records.
     */
    public String bannerAdEnabled = "FALSE";
    @BindView(R.id.rlHeader)
    public View header;
    public WebView webView;
    public Button retryButton;
    public LinearLayout noInternetLayout;

    /**
     * Cleared by the first onPageFinished so that the script runs there once; the progress-100
     * hook still runs it on later loads.
     */
    public boolean firstPageLoad = true;
    public String url;
    public ImageView refreshButton;
    public ImageView closeButton;
    public ImageView browserButton;
    public ImageView shareButton;

    /**
     * Colors the progress screen and, when a backgroundColor extra is given, also the header and
     * status bar. Without that extra it is white, while the header and status bar are black.
     */
    public int barColor;

    public String backgroundColor;
    @BindView(R.id.adView)
    public LinearLayout adView;


    public MoPubInterstitial interstitial;

    /**
     * Pending reply to the page's file input. Each callback gets exactly one value, null when
     * nothing was picked, and an older one is answered with null before it is replaced.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * The "file:"-prefixed path of the photo file the camera was asked to write; it is used when
     * the activity result carries no data intent.
     */
    public String cameraImagePath;
    public Context context;
    public String jsToExecute;

    public boolean purchased = false;

    public int landscape;

    public ImageView progressIcon;
    public RelativeLayout progressLayout;
    /**
     * Empty unless a non-empty progressBarIcon extra was given; it is saved into pin records.
     */
    public String progressIconUrl = "";

    /**
     * Inner class so it can reach the activity's views. ExternalUrlWebViewClient extends it and is
     * the client actually installed.
     */
    public class PageLoadWebViewClient extends WebViewClient {

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // While a page loads only the progress screen, with barColor and the icon, stays on
            // screen.
            progressLayout.setVisibility(View.VISIBLE);
            header.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

            // One second after a navigation, this checks whether that url has a pin record and
            // sets the pin icon to match. The Handler posts to the looper of the thread that calls
            // this hook.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Lite.database.pinToListDao().getRecordByLink(url) != null) {
                        mIVPinToList.setImageDrawable(getDrawable(R.drawable.push_pin_act));
                    } else {
                        mIVPinToList.setImageDrawable(getDrawable(R.drawable.push_pin));
                    }
                }
            }, 1000);

        }

        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

            // The script also runs in onProgressChanged at 100, so after the first page it runs
            // from that hook only.
            if (firstPageLoad) {
                firstPageLoad = false;
                if (jsToExecute != null) {
                    webView.evaluateJavascript(jsToExecute, new AppWebviewValueCallback(AppWebview.this));
                }

            }

            // This also makes the header visible when onCreate hid it for the item type with
            // ordinal 1.
            progressLayout.setVisibility(View.GONE);

            header.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ivPinToList)
    public void handlePinToListClick() {

        String pageUrl = webView.getUrl();
        String pageTitle = webView.getTitle();
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd LLL yyyy", Locale.getDefault());
        Date date = new Date();

        try {

            PinToListRecord pinToListRecord = Lite.database.pinToListDao().getRecordByLink(pageUrl);

            if (pinToListRecord == null) {

                PinToListRecord newPinToListRecord = new PinToListRecord(
                        pageUrl,
                        pageUrl,
                        date.getTime(),
                        pageTitle,
                        progressIconUrl,
                        jsToExecute,
                        backgroundColor,
                        ItemType.OTHERS,
                        bannerAdEnabled
                );

                Toast.makeText(this, "Added to your List", Toast.LENGTH_SHORT).show();

                Lite.database.pinToListDao().insertRecord(newPinToListRecord);

                mIVPinToList.setImageDrawable(getDrawable(R.drawable.push_pin_act));
            } else {

                Toast.makeText(this, "Removed from your List", Toast.LENGTH_SHORT).show();

                Lite.database.pinToListDao().deleteRecord(pinToListRecord);

                mIVPinToList.setImageDrawable(getDrawable(R.drawable.push_pin));
            }
        } catch (Throwable th) {
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.app_webview);

        ButterKnife.bind(this, getWindow().getDecorView());

        new PinDatabase.PinDatabaseHelper(context);

        webView = findViewById(R.id.myWebView);

        purchased = AppUtils.getBooleanPref(context, "isPurchased", false);

        landscape = getIntent().getIntExtra("landscape", 0);

        // Landscape is forced only for the exact value 1; a missing extra reads as 0 and leaves
        // the orientation alone.
        if (landscape == 1)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        bannerAdEnabled = getIntent().getStringExtra("isBannerAdEnabled");

        progressLayout = findViewById(R.id.progressBar);

        backgroundColor = getIntent().getStringExtra("backgroundColor");

        // TextUtils.isEmpty covers both a missing and an empty extra. A non-empty value that
        // Color.parseColor cannot read throws and ends onCreate.
        if (TextUtils.isEmpty(backgroundColor)) {
            barColor = Color.parseColor("#ffffff");
            header.setBackgroundColor(Color.parseColor("#000000"));
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
        } else {
            barColor = Color.parseColor(backgroundColor);
            header.setBackgroundColor(barColor);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(barColor);
        }

        progressLayout.setBackgroundColor(barColor);

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.app_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        progressIcon = findViewById(R.id.progressBarIcon);

        // The icon is loaded only for a non-empty extra, using a placeholder and full disk
        // caching. Its url is kept for pin records.
        if (getIntent().getStringExtra("progressBarIcon") != null && !getIntent().getStringExtra("progressBarIcon").isEmpty()) {
            progressIconUrl = getIntent().getStringExtra("progressBarIcon");
            RequestBuilder<Drawable> builder = Glide.with(context).asDrawable();
            builder.load(getIntent().getStringExtra("progressBarIcon"));
            builder.apply(requestOptions).into(progressIcon);

        }

        // Loading the interstitial here lets it be ready by the time the close or back action
        // checks isReady.
        if (!purchased)
            loadInterstitialAd();

        closeButton = findViewById(R.id.ivCloseButton);

        closeButton.setOnClickListener(new CloseButtonListener(this));

        refreshButton = findViewById(R.id.ivRefreshButton);

        refreshButton.setOnClickListener(new RefreshButtonListener());

        browserButton = findViewById(R.id.ivBrowserButton);

        browserButton.setOnClickListener(new BrowserButtonListener());

        shareButton = findViewById(R.id.ivShareButton);

        shareButton.setOnClickListener(new ShareButtonListener());

        retryButton = findViewById(R.id.btnRetry);
        noInternetLayout = findViewById(R.id.llNoInternet);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Removing "; wv" drops the WebView marker from the default user agent string, so pages
        // see a plain browser user agent.
        webSettings.setUserAgentString(webSettings.getUserAgentString().replace("; wv",""));

        url = getIntent().getStringExtra("url");
        jsToExecute = getIntent().getStringExtra("executableJavaScript");
        bannerAdEnabled = getIntent().getStringExtra("isBannerAdEnabled");

        final String itemType = getIntent().getStringExtra("itemType");
        // A missing itemType counts as "OTHERS". For the constant with ordinal 1, the header is
        // hidden and the web view's top margin is set to 0 so the page fills that space. An
        // unknown name makes valueOf throw.
        if (ItemType.valueOf(itemType == null ? "OTHERS" : itemType).ordinal() == 1) {
            header.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            params.topMargin = 0;
            webView.setLayoutParams(params);
        }

        // The client is set before loadUrl so that the first navigation already passes through its
        // hooks.
        webView.setWebViewClient(new ExternalUrlWebViewClient(this));
        webView.loadUrl(url);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                cmsg.message();
                cmsg.lineNumber();
                cmsg.sourceId();
                return true;
            }

            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                Log.d(TAG, "onPermissionRequest");
                AppWebview.this.runOnUiThread(new Runnable() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void run() {
                        if (isOriginOfStartUrl(request.getOrigin())) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    }
                });
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 percent the script is run each time, so on the first page it can run both
                // here and in onPageFinished.
                switch (newProgress) {
                    case 100:
                        if (jsToExecute != null) {
                            webView.evaluateJavascript(
                                    jsToExecute,
                                    new AppWebviewValueCallback(AppWebview.this));
                        }
                        break;
                    default:
                        break;
                }
            }

            // Answers any earlier pending callback with null and stores the new one. It then opens
            // a chooser with an image picker, adding a camera entry when a camera app exists and a
            // temporary file could be created. The result returns under request code 1.
            public boolean
            onShowFileChooser

                    (WebView
                             webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams
                             fileChooserParams) {
                ValueCallback<Uri[]> uploadMessage = AppWebview.this.filePathCallback;
                if (uploadMessage != null) {

                    uploadMessage.onReceiveValue(null);

                }

                AppWebview.this.filePathCallback = filePathCallback;
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", cameraImagePath);
                    } catch (IOException ex) {
                        Log.e(TAG, "Unable to create Image File", ex);
                    }

                    if (photoFile != null) {
                        cameraImagePath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    } else {
                        // Without a file to write into, the camera entry is left out of the
                        // chooser.
                        takePictureIntent = null;
                    }
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                startActivityForResult(chooserIntent, 1);
                // Returning true tells the WebView that this activity will answer
                // filePathCallback.
                return true;
            }
        });

        // Offline, the progress screen is replaced by the no-internet layout until retry finds a
        // network.
        if (isNetworkAvailable()) {
            webView.loadUrl(url);
        } else {
            progressLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the progress screen and reloads the start url, not the current page.
                if (isNetworkAvailable()) {
                    webView.loadUrl(url);

                    progressLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.GONE);

                } else {
                    progressLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);

                    Toast.makeText(AppWebview.this, "Still not connected to the internet!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The banner container shows at once, and AppWebviewBannerRunnable runs 5000 ms later.
        if (bannerAdEnabled != null && bannerAdEnabled.equalsIgnoreCase("TRUE") && !purchased) {

            adView.setVisibility(View.VISIBLE);

            new Handler().postDelayed(new AppWebviewBannerRunnable(this), 5000);
        }
    }

    /**
     * Example: a start url with scheme https and host "a.test" matches an origin of HTTPS on
     * "A.TEST", because both comparisons ignore case. An origin using http on the same host does
     * not match. Ports and paths are not compared.
     */
    private boolean isOriginOfStartUrl(Uri origin) {
        if (origin == null || url == null) {
            return false;
        }
        Uri start = Uri.parse(url);
        return start.getHost() != null
                && start.getHost().equalsIgnoreCase(origin.getHost())
                && start.getScheme() != null
                && start.getScheme().equalsIgnoreCase(origin.getScheme());
    }

    /**
     * createTempFile adds its own random part between the "JPEG_<yyyyMMdd_HHmmss>_" prefix and
     * ".jpg", so two calls in the same second still give distinct files in the public Pictures
     * directory.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    public final boolean isNetworkAvailable() {
        // Returns false when there is no active network and true while one is connected or still
        // connecting.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With RESULT_OK, a null data intent means the camera wrote to cameraImagePath; otherwise
        // the picked item's data string is used. Any other result answers null. The callback is
        // then cleared so the next chooser starts fresh.
        if (1 == requestCode && filePathCallback != null) {

            Uri[] results = null;

            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    if (cameraImagePath != null) {
                        results = new Uri[]{Uri.parse(cameraImagePath)};
                    }
                } else {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }

            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        // Back steps through the WebView history first. Only on the first page does it show a
        // ready interstitial and close the screen.
        if (webView.canGoBack())
            webView.goBack();
        else {
            if (interstitial != null && interstitial.isReady())
                interstitial.show();
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops window.localStream if the page has set one; a page without it is left as is.
        webView.evaluateJavascript("if(window.localStream){window.localStream.stop();}", null);
    }

    public final void loadInterstitialAd() {
        // When an interstitial is dismissed, a new one is created and loaded, so one can be ready
        // again after each showing. A failed load only logs its error code.
        interstitial = new MoPubInterstitial(AppWebview.this, getString(R.string.mo_pub_interstitial_ad_4));
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
                Log.i("grk", "MoPub Interstitial " + moPubErrorCode.getIntCode());
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {

            }

            @Override
            public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                Log.i("grk", "MoPub Interstitial Loaded");
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                loadInterstitialAd();
            }
        });
        interstitial.load();
    }

    public void onDestroy() {
        super.onDestroy();

        // Both ad objects are released; interstitial is null when a purchase meant
        // loadInterstitialAd never ran.
        if (moPubView != null) {
            moPubView.destroy();
        }

        if (interstitial != null) {
            interstitial.destroy();
        }
    }

    /**
     * Logs the event and reloads the current page, not the start url.
     */
    class RefreshButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Lite.logEventType("AppWebViewRefresh", "OnClick");
            webView.reload();
        }
    }

    class BrowserButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            Lite.logEventType("AppWebViewOpenInBrowser", "OnClick");

            // Opens the current page with ACTION_VIEW. Any exception, such as one from a null url
            // or a missing handler, is caught and ignored.
            try {
                String currentUrl = webView.getUrl();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl));
                startActivity(intent);
            } catch (Exception ex) {
            }

        }
    }

    class ShareButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            Lite.logEventType("AppWebViewShare", "OnClick");

            // The current url is sent as plain text with ACTION_SEND straight to startActivity,
            // without a chooser wrapper.
            String currentUrl = webView.getUrl();

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, currentUrl);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

}
