/*
 * Robolectric tests for the in-app web view screen, driven the way the app opens it. A loopback
 * mock HTTP server serves one page, Lite.openWebView builds the intent from a throwaway host
 * activity, and AppWebview is started with that intent. Robolectric's WebView loads nothing, so
 * loadPage replays the client callbacks of a real load. Checks of the progress bar, header, pin
 * icon and injected script only hold after that replay. The static helpers (tap, loadPage,
 * setOnline, tile and the check methods) take any Activity or a Supplier of one, so
 * GameWebviewTest and HomeScreenTest reuse them. A fresh server is started before each test and
 * shut down after it.
 */
package snap.messenger.snapchat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.models.PinToListRecord;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import snap.messenger.snapchat.R;

@RunWith(RobolectricTestRunner.class)
public class AppWebviewTest {
    /**
     * The queue holds the single response enqueued in startServer, and it goes to whichever
     * request arrives first. No page is fetched, so in the first test that request is the icon's,
     * which is why takeRequest there sees /icon.png.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Rebuilt in every startServer, because the server's port is only known once it has started.
     */
    private String pageUrl;

    @Before
    public void startServer() throws Exception {
        // Runs before each test so that a debounce switch left off by an earlier click cannot
        // swallow this test's first tap.
        enableClicks();
        server.enqueue(new MockResponse().setBody("<html><head><title>Page</title></head><body>Hi</body></html>"));
        // Port 0 asks the system for any free port on the loopback address, so parallel runs do
        // not collide.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The path only shapes the URL under test. The server answers the first request with the
        // one queued body, whatever path it names.
        pageUrl = server.url("/page.html").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * ButterKnife's click listeners share one static switch that takes one click per frame and
     * turns back on in the next frame; a test that ended right after a click leaves it off.
     */
    public static void enableClicks() {
        // The field is set through reflection by name, so renaming it in the library would make
        // this throw at runtime rather than fail to compile.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** A tap on a view, then the frame ends. */
    public static void tap(View view) {
        view.performClick();
        // Idling runs the tasks posted during the click, including the one that turns clicks back
        // on. Without it, a second tap on the same or another ButterKnife view would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent Lite.openWebView starts from a screen of the app (a home tile, the drawer, My List). */
    public static Intent openWebViewIntent(String url, Bundle extras) {
        // A bare Activity is only the context openWebView starts from. Its shadow records the
        // started intent instead of launching it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Lite.openWebView(url, host, extras);
        // This pops the most recent intent the host recorded. It returns null if openWebView
        // started nothing, in which case open() would fail with a NullPointerException at
        // getComponent.
        return shadowOf(host).getNextStartedActivity();
    }

    /** A tile's extras, as AppClickListener puts them. */
    public static Bundle tile(String itemType, String color, String icon, String js, String banner, int landscape) {
        // Every value except landscape is stored as a String, including the banner flag
        // ("TRUE"/"FALSE"). Nulls are allowed and simply stored as null extras.
        Bundle bundle = new Bundle();
        bundle.putString("executableJavaScript", js);
        bundle.putString("isBannerAdEnabled", banner);
        bundle.putString("itemType", itemType);
        bundle.putString("backgroundColor", color);
        bundle.putString("progressBarIcon", icon);
        bundle.putInt("landscape", landscape);
        return bundle;
    }

    /**
     * The intent comes from openWebView with pageUrl, so the screen sees the same URL the server
     * serves and the pin checks look up.
     */
    private AppWebview open(Bundle extras) {
        Intent intent = openWebViewIntent(pageUrl, extras);
        // Fails the test early if openWebView picked another activity for these extras; even
        // itemType GAME is expected to route here.
        assertEquals(AppWebview.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so its views and WebView
        // clients exist when the test reads them.
        return Robolectric.buildActivity(AppWebview.class, intent).setup().get();
    }

    /** Robolectric's WebView has no engine: the page's load is reported to the clients as the engine would. */
    public static void loadPage(WebView webView) {
        // The URL comes from the WebView itself, so the callbacks report whatever the screen last
        // loaded.
        String url = webView.getUrl();
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();
        // The order follows a real load: started, history update, progress at 100, then finished.
        // Screens that react to any of these see them in that sequence.
        client.onPageStarted(webView, url, null);
        client.doUpdateVisitedHistory(webView, url, false);
        // A screen may set no chrome client, so the progress callback is skipped rather than
        // throwing.
        if (shadowOf(webView).getWebChromeClient() != null) {
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        }
        client.onPageFinished(webView, url);
        // Advances the main looper clock by one second, so work the screen posts with a delay up
        // to that length runs before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static void setOnline(boolean online) {
        // The ConnectivityManager is the application-wide one, so the activity's own connectivity
        // checks see what this sets.
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            // A null active network is how the shadow reports no connection at all.
            shadowOf(cm).setActiveNetworkInfo(null);
        } else {
            // Online is modelled as a connected Wi-Fi network, which the screen's connectivity
            // check sees as a working connection.
            shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    android.net.NetworkInfo.State.CONNECTED));
        }
    }

    /** The header's refresh, open-in-browser, share and close buttons, once the page has loaded. */
    static void checkHeaderButtons(Activity activity, String pageUrl) {
        WebView webView = activity.findViewById(R.id.myWebView);
        // The header buttons read the loaded page's URL, so the load is replayed before any button
        // is clicked.
        loadPage(webView);

        activity.findViewById(R.id.ivRefreshButton).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        activity.findViewById(R.id.ivBrowserButton).performClick();
        // Each getNextStartedActivity consumes the intent, so every assertion sees only the intent
        // from the click just before it.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(pageUrl), browser.getData());

        activity.findViewById(R.id.ivShareButton).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(pageUrl, share.getStringExtra(Intent.EXTRA_TEXT));

        // Close is clicked last because it finishes the activity.
        activity.findViewById(R.id.ivCloseButton).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A tap on the pin adds the loaded page to My List, a second tap removes it; gives the record it held. */
    static PinToListRecord checkPinAndUnpin(Activity activity, String pageUrl) {
        // The pin acts on the page that has loaded, so the load is replayed before any tap.
        loadPage(activity.findViewById(R.id.myWebView));
        ImageView pin = activity.findViewById(R.id.ivPinToList);

        // tap rather than performClick, because two clicks in a row on this view need the frame to
        // end between them.
        tap(pin);
        assertEquals("Added to your List", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.push_pin_act, shadowOf(pin.getDrawable()).getCreatedFromResId());
        // The record is read while it exists and returned, so callers can check the fields saved
        // from the tile's extras after it has been deleted.
        PinToListRecord record = Lite.database.pinToListDao().getRecordByLink(pageUrl);
        assertNotNull(record);

        tap(pin);
        assertEquals("Removed from your List", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.push_pin, shadowOf(pin.getDrawable()).getCreatedFromResId());
        assertNull(Lite.database.pinToListDao().getRecordByLink(pageUrl));
        return record;
    }

    /** Opened offline: no page but the no-internet view; retry says so until online, then loads the page. */
    static void checkOfflineRetry(Supplier<? extends Activity> open, String pageUrl) {
        // Set before opening, so the screen already sees no connection during its creation.
        setOnline(false);
        Activity activity = open.get();
        WebView webView = activity.findViewById(R.id.myWebView);
        View noInternet = activity.findViewById(R.id.llNoInternet);
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        // The first retry happens while still offline, so it only shows the toast and keeps the
        // no-internet view.
        activity.findViewById(R.id.btnRetry).performClick();
        assertEquals("Still not connected to the internet!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, noInternet.getVisibility());

        setOnline(true);
        // Once online, retry hides the no-internet view, shows the progress bar and asks the
        // WebView to load the start URL again.
        activity.findViewById(R.id.btnRetry).performClick();
        assertEquals(View.GONE, noInternet.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(pageUrl, shadowOf(webView).getLastLoadedUrl());
    }

    /** A web link stays in the page; an app's link is handed to the app installed for it. */
    static void checkAppLink(Activity activity) {
        WebView webView = activity.findViewById(R.id.myWebView);
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();
        // False means the WebView keeps loading the web link itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://site.example/next"));
        // True means the screen took over the link. The market-scheme link is expected to leave as
        // an ACTION_VIEW intent with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=com.example.chatone"));
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.chatone"), app.getData());
    }

    /** Back goes back in the page history while it can, then leaves. */
    static void checkBack(Activity activity) {
        WebView webView = activity.findViewById(R.id.myWebView);
        // The shadow's back answer is set by hand, because no real history exists.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        // With no history left, back finishes the screen instead of calling goBack again.
        assertTrue(activity.isFinishing());
    }

    /** The banner slot shows and its ad unit is set 5 s later; a premium user's screen has no slot. */
    static void checkBannerAfterFiveSeconds(Supplier<? extends Activity> open, int bannerId, int adUnitId) throws Exception {
        Activity activity = open.get();
        // The banner view's id is passed in because each screen uses its own id, while the slot
        // around it is R.id.adView on both.
        com.mopub.mobileads.MoPubView banner = activity.findViewById(bannerId);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // Read through reflection, because the test needs the ad unit before any load is started.
        assertNull(org.robolectric.util.ReflectionHelpers.getField(banner, "adUnitId"));
        // Advancing the main looper clock by five seconds runs the delayed task that assigns the
        // ad unit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(activity.getString(adUnitId), org.robolectric.util.ReflectionHelpers.getField(banner, "adUnitId"));

        HomeScreenTest.grantLifetimePack();
        // grantLifetimePack must come first so the home screen's purchase check finds the
        // purchase. The screen opened afterwards then hides its ad slot.
        HomeScreenTest.startHome(); // its purchase check makes the user premium
        assertEquals(View.GONE, open.get().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void showsThePageInTheItemsColoursThenRunsItsScript() throws Exception {
        // landscape 1 should lock the screen to landscape, and the icon URL points at the mock
        // server so its fetch can be observed.
        AppWebview activity = open(tile("OTHERS", "#3F51B5", server.url("/icon.png").toString(),
                "document.body.style.background='red'", "FALSE", 1));
        WebView webView = activity.findViewById(R.id.myWebView);

        assertEquals(pageUrl, shadowOf(webView).getLastLoadedUrl());
        // Mixed content is expected to be blocked on every page the screen opens.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        assertEquals(Color.parseColor("#3F51B5"), ((ColorDrawable) activity.findViewById(R.id.rlHeader).getBackground()).getColor());
        assertEquals(Color.parseColor("#3F51B5"), activity.getWindow().getStatusBarColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Waits up to ten seconds for the icon request. A timeout returns null, and getPath would
        // then throw.
        assertEquals("/icon.png", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath());

        loadPage(webView);

        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlHeader).getVisibility());
        // The tile's script is expected to be evaluated only after the page finishes, so it is
        // checked after loadPage.
        assertEquals("document.body.style.background='red'", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void gameItemsOpenWithoutHeader() {
        // With the GAME type the header is expected to disappear entirely.
        AppWebview activity = open(tile("GAME", "", null, null, "FALSE", 0));
        WebView webView = activity.findViewById(R.id.myWebView);

        assertEquals(View.GONE, activity.findViewById(R.id.rlHeader).getVisibility());
        // Zero top margin lets the page take the space the hidden header would have used.
        assertEquals(0, ((RelativeLayout.LayoutParams) webView.getLayoutParams()).topMargin);
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void headerButtonsRefreshOpenInBrowserShareAndClose() {
        checkHeaderButtons(open(tile("OTHERS", "#ffffff", null, null, "FALSE", 0)), pageUrl);
    }

    @Test
    public void pinButtonAddsThePageToMyListAndRemovesIt() {
        String icon = server.url("/icon.png").toString();
        // The banner flag "TRUE" and the script "x()" are distinct values, so the asserts below
        // show each extra was copied into the record.
        PinToListRecord record = checkPinAndUnpin(open(tile("OTHERS", "#123456", icon, "x()", "TRUE", 0)), pageUrl);
        assertEquals("#123456", record.getBackgroundColor());
        assertEquals(icon, record.getAppIconUrl());
        assertEquals("x()", record.getExecutableJavaScript());
        assertEquals("TRUE", record.getIsBannerAdEnabled());
    }

    @Test
    public void aPinnedPageShowsThePinnedIconWhenVisitedAgain() {
        // The record is inserted before the screen opens, with its link fields equal to pageUrl,
        // so the lookup after the load finds it.
        Lite.database.pinToListDao().insertRecord(new PinToListRecord(pageUrl, pageUrl, 1L, "Page", "", null,
                "#ffffff", com.norroro.social.network.allinone.utils.ItemType.OTHERS, "FALSE"));
        AppWebview activity = open(tile("OTHERS", "#ffffff", null, null, "FALSE", 0));
        WebView webView = activity.findViewById(R.id.myWebView);
        loadPage(webView);

        ImageView pin = activity.findViewById(R.id.ivPinToList);
        // Only the icon is checked; no tap is made, so the record stays in the database.
        assertEquals(R.drawable.push_pin_act, shadowOf(pin.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void offlineShowsNoInternetAndRetryReloadsOnceConnected() {
        checkOfflineRetry(() -> open(tile("OTHERS", "#ffffff", null, null, "FALSE", 0)), pageUrl);
    }

    @Test
    public void fileChooserHandsThePickedImageToThePage() {
        AppWebview activity = open(tile("OTHERS", "#ffffff", null, null, "FALSE", 0));
        WebView webView = activity.findViewById(R.id.myWebView);
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        // The callback stores whatever array the screen hands back, so the test can read it after
        // the result arrives.
        ValueCallback<Uri[]> callback = picked::set;

        // A true return means the screen took ownership of the callback. The params argument is
        // null, so the screen must not need them to pick the accept type.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null));
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser wraps an inner intent restricted to images.
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // receiveResult matches the recorded intent to its request code and delivers the result to
        // the activity, which should pass the picked URI on to the callback.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/picked/1")));
        // The callback gets an array, and its first entry is the picked URI.
        assertEquals(Uri.parse("content://media/picked/1"), picked.get()[0]);
    }

    @Test
    public void pagePermissionRequestsAreGrantedOnlyForTheStartOrigin() {
        AppWebview activity = open(tile("OTHERS", "#ffffff", null, null, "FALSE", 0));
        WebView webView = activity.findViewById(R.id.myWebView);
        Uri start = Uri.parse(pageUrl);
        Request own = new Request(Uri.parse(start.getScheme() + "://" + start.getAuthority() + "/"));
        Request other = new Request(Uri.parse("https://other.example/"));

        shadowOf(webView).getWebChromeClient().onPermissionRequest(own);
        shadowOf(webView).getWebChromeClient().onPermissionRequest(other);
        // Idling lets answers the screen posts to the main thread arrive before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("granted", own.answer);
        assertEquals("denied", other.answer);
    }

    @Test
    public void appLinksOpenTheApp() {
        checkAppLink(open(tile("OTHERS", "#ffffff", null, null, "FALSE", 0)));
    }

    @Test
    public void backGoesBackInThePageHistoryThenLeaves() {
        checkBack(open(tile("OTHERS", "#ffffff", null, null, "FALSE", 0)));
    }

    @Test
    public void bannerLoadsAfterFiveSecondsOnlyForUsersWhoAreNotPremium() throws Exception {
        checkBannerAfterFiveSeconds(() -> open(tile("OTHERS", "#ffffff", null, null, "TRUE", 0)),
                R.id.banner_app_web_view, R.string.mo_pub_banner_ad_6);
    }

    /**
     * PermissionRequest is abstract, so this subclass records which of grant or deny the screen
     * called. answer stays null if neither is called.
     */
    private static class Request extends PermissionRequest {
        final Uri origin;
        String answer;

        Request(Uri origin) {
            this.origin = origin;
        }

        @Override
        public Uri getOrigin() {
            return origin;
        }

        @Override
        public String[] getResources() {
            // Only camera video is requested, so the test is about the origin rule rather than the
            // kind of resource.
            return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            answer = "granted";
        }

        @Override
        public void deny() {
            answer = "denied";
        }
    }
}
