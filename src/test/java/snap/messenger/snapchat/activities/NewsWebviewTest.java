/*
 * Robolectric tests for NewsWebview, reached the way a notification reaches it: MainActivity,
 * started with a "url" extra, starts NewsWebview. That started intent is then replayed to build
 * the page. Before each test a MockWebServer is started on loopback with one queued page, and it
 * is shut down after the test. Page loading, header buttons, pinning, offline retry, app links,
 * back and the delayed banner are checked through the shared helpers in AppWebviewTest, so those
 * behaviours must match AppWebview's.
 */
package snap.messenger.snapchat.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import com.norroro.social.network.allinone.models.PinToListRecord;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import snap.messenger.snapchat.R;

@RunWith(RobolectricTestRunner.class)
public class NewsWebviewTest {
    /**
     * JUnit makes a new test instance for each test method, so each test has its own server.
     */
    private final MockWebServer server = new MockWebServer();
    private String pageUrl;

    @Before
    public void startServer() throws Exception {
        AppWebviewTest.enableClicks();
        // Exactly one response is queued, for the first request the server receives.
        server.enqueue(new MockResponse().setBody("<html><head><title>News</title></head><body>Story</body></html>"));
        // Port 0 lets the system choose a free port, so parallel runs do not clash.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The URL embeds the chosen port, so it can only be built after start().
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
        // This asserts that MainActivity forwarded the extra, rather than building the NewsWebview
        // intent by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsWebview.class.getName(), intent.getComponent().getClassName());
        // Replaying MainActivity's own intent gives NewsWebview the same extras that the real path
        // passes.
        return Robolectric.buildActivity(NewsWebview.class, intent).setup().get();
    }

    @Test
    public void showsTheNewsPageUnderABlackStatusBarAndWhiteHeader() {
        NewsWebview activity = open();
        WebView webView = activity.findViewById(R.id.myWebView);
        // The shadow records the URL passed to the WebView's load call.
        assertEquals(pageUrl, shadowOf(webView).getLastLoadedUrl());
        // Mixed content is never allowed, so http resources inside an https page are blocked.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.rlHeader).getBackground()).getColor());

        AppWebviewTest.loadPage(webView);
        // Once the helper has loaded the page, the progress bar is gone and the WebView shows.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void headerButtonsRefreshOpenInBrowserShareAndClose() {
        AppWebviewTest.checkHeaderButtons(open(), pageUrl);
    }

    @Test
    public void pinButtonAddsTheStoryToMyListAndRemovesIt() {
        PinToListRecord record = AppWebviewTest.checkPinAndUnpin(open(), pageUrl);
        // The stored background matches the white header checked in the first test.
        assertEquals("#ffffff", record.getBackgroundColor());
        // Pinning from this screen stores an empty app icon URL.
        assertEquals("", record.getAppIconUrl());
        assertEquals("TRUE", record.getIsBannerAdEnabled());
    }

    @Test
    public void offlineShowsNoInternetAndRetryReloadsOnceConnected() {
        // A factory is passed instead of an activity, so the helper decides when the page opens
        // relative to its connectivity changes.
        AppWebviewTest.checkOfflineRetry(this::open, pageUrl);
    }

    @Test
    public void appLinksOpenTheApp() {
        AppWebviewTest.checkAppLink(open());
    }

    @Test
    public void backGoesBackInThePageHistoryThenLeaves() {
        AppWebviewTest.checkBack(open());
    }

    @Test
    public void bannerLoadsAfterFiveSecondsOnlyForUsersWhoAreNotPremium() throws Exception {
        // The banner view id and the ad unit string are passed so that the shared check targets
        // this screen's banner.
        AppWebviewTest.checkBannerAfterFiveSeconds(this::open, R.id.banner_news_web_view, R.string.mo_pub_banner_ad_5);
    }
}
