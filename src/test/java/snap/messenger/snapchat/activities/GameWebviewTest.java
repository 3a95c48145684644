/*
 * Robolectric tests for the game screen, GameWebview. It is started from its own explicit intent,
 * with the extras a game tile carries, rather than through Lite.openWebView. As in AppWebviewTest,
 * a loopback mock server serves one page and loadPage replays the load callbacks. The offline and
 * back checks come from AppWebviewTest, and the premium setup from HomeScreenTest. The
 * expectations differ from the plain web view: links load inside the view, and the banner slot is
 * only checked for visibility.
 */
package snap.messenger.snapchat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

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
public class GameWebviewTest {
    private final MockWebServer server = new MockWebServer();
    private String gameUrl;

    @Before
    public void startServer() throws Exception {
        // One queued response only. With no real WebView fetch, the icon request is the one that
        // receives it.
        server.enqueue(new MockResponse().setBody("<html><body><canvas id='game'></canvas></body></html>"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        gameUrl = server.url("/game/index.html").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** GameWebview's own intent, with the extras Lite.openWebView gives a game tile. */
    private GameWebview open(String banner) {
        // The URL is put under the "url" key by hand because this intent skips openWebView.
        // putExtras then adds the tile's keys.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameWebview.class)
                .putExtra("url", gameUrl)
                .putExtras(AppWebviewTest.tile("GAME", "#2E7D32", server.url("/icon.png").toString(), "start()", banner, 1));
        return Robolectric.buildActivity(GameWebview.class, intent).setup().get();
    }

    @Test
    public void showsTheGameFullScreenInItsColoursThenRunsItsScript() throws Exception {
        GameWebview activity = open("FALSE");
        WebView webView = activity.findViewById(R.id.myWebView);
        assertEquals(gameUrl, shadowOf(webView).getLastLoadedUrl());
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(Color.parseColor("#2E7D32"), activity.getWindow().getStatusBarColor());
        View progress = activity.findViewById(R.id.progressBar);
        // On this screen the tile colour is also expected on the progress bar's background, not
        // only on the status bar.
        assertEquals(Color.parseColor("#2E7D32"), ((ColorDrawable) progress.getBackground()).getColor());
        assertEquals("/icon.png", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath());

        // The progress bar should hide, and the script should run, only after the replayed load
        // finishes.
        AppWebviewTest.loadPage(webView);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals("start()", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void linksOpenInsideTheGameView() {
        GameWebview activity = open("FALSE");
        WebView webView = activity.findViewById(R.id.myWebView);
        String level = server.url("/game/level2.html").toString();

        // Unlike AppWebview, which returns false for web links, this screen is expected to return
        // true and load the link itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, level));
        assertEquals(level, shadowOf(webView).getLastLoadedUrl());
        // Loading the new level should show the progress bar again until that page finishes.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void offlineShowsNoInternetAndRetryReloadsOnceConnected() {
        // The game screen must pass the same offline flow as the plain web view, against its own
        // URL.
        AppWebviewTest.checkOfflineRetry(() -> open("FALSE"), gameUrl);
    }

    @Test
    public void backGoesBackInTheGameThenLeaves() {
        AppWebviewTest.checkBack(open("FALSE"));
    }

    @Test
    public void bannerShowsOnlyForUsersWhoAreNotPremium() throws Exception {
        // Banner flag "TRUE" with a free user: the slot should be visible.
        assertEquals(View.VISIBLE, open("TRUE").findViewById(R.id.adView).getVisibility());

        HomeScreenTest.grantLifetimePack();
        HomeScreenTest.startHome(); // its purchase check makes the user premium
        // The second screen opens after the purchase has been found, so its slot should be gone.
        assertEquals(View.GONE, open("TRUE").findViewById(R.id.adView).getVisibility());
    }
}
