package snap.messenger.snapchat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.mopub.mobileads.MoPubView;
import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.models.PinToListRecord;

import java.net.InetAddress;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import snap.messenger.snapchat.R;

@RunWith(RobolectricTestRunner.class)
public class NewsWebviewTest {
    private final MockWebServer server = new MockWebServer();
    private String pageUrl;

    @Before
    public void startServer() throws Exception {
        AppWebviewTest.enableClicks();
        server.enqueue(new MockResponse().setBody("<html><head><title>News</title></head><body>Story</body></html>"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        pageUrl = server.url("/news/1.html").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The home screen started with a "url" extra (a notification) opens NewsWebview with this intent. */
    private NewsWebview open() {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("url", pageUrl);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsWebview.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewsWebview.class, intent).setup().get();
    }

    @Test
    public void showsTheNewsPageUnderABlackStatusBarAndWhiteHeader() {
        NewsWebview activity = open();
        WebView webView = activity.findViewById(R.id.myWebView);
        assertEquals(pageUrl, shadowOf(webView).getLastLoadedUrl());
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.rlHeader).getBackground()).getColor());

        AppWebviewTest.loadPage(webView);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void headerButtonsRefreshOpenInBrowserShareAndClose() {
        NewsWebview activity = open();
        WebView webView = activity.findViewById(R.id.myWebView);
        AppWebviewTest.loadPage(webView);

        activity.findViewById(R.id.ivRefreshButton).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        activity.findViewById(R.id.ivBrowserButton).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(pageUrl), browser.getData());

        activity.findViewById(R.id.ivShareButton).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(pageUrl, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.ivCloseButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pinButtonAddsTheStoryToMyListAndRemovesIt() {
        NewsWebview activity = open();
        AppWebviewTest.loadPage(activity.findViewById(R.id.myWebView));
        ImageView pin = activity.findViewById(R.id.ivPinToList);

        AppWebviewTest.tap(pin);
        assertEquals("Added to your List", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.push_pin_act, shadowOf(pin.getDrawable()).getCreatedFromResId());
        PinToListRecord record = Lite.database.pinToListDao().getRecordByLink(pageUrl);
        assertEquals("#ffffff", record.getBackgroundColor());
        assertEquals("", record.getAppIconUrl());
        assertEquals("TRUE", record.getIsBannerAdEnabled());

        AppWebviewTest.tap(pin);
        assertEquals("Removed from your List", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.push_pin, shadowOf(pin.getDrawable()).getCreatedFromResId());
        assertNull(Lite.database.pinToListDao().getRecordByLink(pageUrl));
    }

    @Test
    public void offlineShowsNoInternetAndRetryReloadsOnceConnected() {
        AppWebviewTest.setOnline(false);
        NewsWebview activity = open();
        View noInternet = activity.findViewById(R.id.llNoInternet);
        assertEquals(View.VISIBLE, noInternet.getVisibility());

        activity.findViewById(R.id.btnRetry).performClick();
        assertEquals("Still not connected to the internet!", ShadowToast.getTextOfLatestToast());

        AppWebviewTest.setOnline(true);
        activity.findViewById(R.id.btnRetry).performClick();
        assertEquals(View.GONE, noInternet.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void backGoesBackInThePageHistoryThenLeaves() {
        NewsWebview activity = open();
        WebView webView = activity.findViewById(R.id.myWebView);
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerLoadsAfterFiveSecondsOnlyForUsersWhoAreNotPremium() {
        NewsWebview activity = open();
        MoPubView banner = activity.findViewById(R.id.banner_news_web_view);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertNull(ReflectionHelpers.getField(banner, "adUnitId"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(activity.getString(R.string.mo_pub_banner_ad_5), ReflectionHelpers.getField(banner, "adUnitId"));

        RuntimeEnvironment.getApplication().getSharedPreferences("lite-shared-pref", Context.MODE_PRIVATE)
                .edit().putBoolean("isPurchased", true).commit();
        NewsWebview premium = open();
        assertEquals(View.GONE, premium.findViewById(R.id.adView).getVisibility());
    }
}
