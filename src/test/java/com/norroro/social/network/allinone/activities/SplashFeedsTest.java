/*
 * Runs SplashActivity under another package name so that onCreate takes its feed-fetching branch.
 * The dispatcher echoes the path into a JSON body for the news and video prefixes and returns 500
 * for anything else. The server's root is stored as "content_server_url". Each test sets the SIM
 * country and earlier fetch stamps, creates the activity, and then waits through Waits until the
 * stamps or the callbacks' log lines appear. It then checks the requests, the files written, the
 * preferences and the value CounterNotifier last sent.
 */
package com.norroro.social.network.allinone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.events.CounterNotifier;

import com.norroro.social.network.allinone.utils.AppUtils;

import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** SplashActivity's own branch for builds whose package ends neither in "social" nor in "snapchat". */
@RunWith(RobolectricTestRunner.class)
public class SplashFeedsTest {
    private final MockWebServer server = new MockWebServer();
    private SharedPreferences prefs;

    /** SplashActivity as such a build runs it: only its package name differs. */
    public static class OtherBuildSplash extends SplashActivity {
        @Override
        public String getPackageName() {
            return "com.example.lite";
        }
    }

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.startsWith("/news-top-headlines-")) {
                    // The body echoes the path, so a stored file shows which request wrote it.
                    return new MockResponse().setBody("{\"status\":\"ok\",\"totalResults\":1,\"articles\":[{\"title\":\"Headline " + path + "\"}]}");
                }
                if (path.startsWith("/yvideos-most-popular-")) {
                    return new MockResponse().setBody("[{\"id\":\"v1\",\"snippet\":{\"title\":\"Video " + path + "\"}}]");
                }
                return new MockResponse().setResponseCode(500);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        prefs = Lite.appContext.getSharedPreferences("lite-shared-pref", 0);
        prefs.edit().putString("content_server_url", server.url("/").toString()).commit();
        shadowOf(Looper.getMainLooper()).idle(); // billing connects
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void simCountry(String iso) {
        // Feed file names use the lowercased SIM country, so "US" gives "-us.json".
        shadowOf((TelephonyManager) Lite.appContext.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(iso);
    }

    private static void splash() {
        // Only onCreate runs. The fetches start there and finish on background threads.
        Robolectric.buildActivity(OtherBuildSplash.class).create();
    }

    @Test
    public void bothFeedsOfTheSimCountryAreFetchedStoredAndStampedAndAnUnpaidUserIsCleared() throws Exception {
        simCountry("US");
        // The flag is set to true beforehand, so reading false below shows the splash wrote it.
        AppUtils.putBooleanPref(Lite.appContext, "isPurchased", true); // stale
        final List<Object> counts = new ArrayList<>();
        // Records every value sent to observers; only the last one is asserted.
        CounterNotifier.getInstance().addObserver((o, arg) -> counts.add(arg));
        long before = System.currentTimeMillis();

        splash();
        // Each stamp is written only after its fetch succeeds; failedFetchesStampNothing shows
        // this.
        Waits.waitFor(() -> prefs.contains("last_news_fetch_date") && prefs.contains("last_videos_fetch_date"));

        List<String> paths = new ArrayList<>();
        // The two requests can arrive in either order, so their paths are gathered first and then
        // checked together.
        for (int i = 0; i < 2; i++) {
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            paths.add(request.getRequestUrl().encodedPath());
            // The "ts" parameter is a millisecond time no earlier than the start of the test.
            assertTrue(Long.parseLong(request.getRequestUrl().queryParameter("ts")) >= before);
        }
        assertTrue(paths.toString(), paths.contains("/news-top-headlines-us.json") && paths.contains("/yvideos-most-popular-us.json"));
        assertTrue(prefs.getLong("last_news_fetch_date", 0) >= before);
        assertTrue(prefs.getLong("last_videos_fetch_date", 0) >= before);
        assertTrue(AppUtils.readFile(Lite.appContext, "news-top-headlines-us.json").contains("Headline /news-top-headlines-us.json"));
        assertTrue(AppUtils.readFile(Lite.appContext, "yvideos-most-popular-us.json").contains("Video /yvideos-most-popular-us.json"));
        // The default passed to the read is true, so getting false proves the preference was
        // written as false.
        assertFalse(AppUtils.getBooleanPref(Lite.appContext, "isPurchased", true));
        assertEquals(2, counts.get(counts.size() - 1));
    }

    @Test
    public void aFeedFetchedWithinTwentyMinutesIsSkippedAndAnUnknownCountryTakesWw() throws Exception {
        // "xx" is not a country with its own feed, so the "ww" feed is used instead.
        simCountry("xx");
        long now = System.currentTimeMillis();
        // 19 minutes is inside the 20-minute window, so news is skipped. 21 minutes is outside it,
        // so videos are fetched.
        AppUtils.putLongPref(Lite.appContext, "last_news_fetch_date", now - 19 * 60 * 1000);
        AppUtils.putLongPref(Lite.appContext, "last_videos_fetch_date", now - 21 * 60 * 1000);

        splash();
        Waits.waitFor(() -> prefs.getLong("last_videos_fetch_date", 0) >= now);

        assertEquals("/yvideos-most-popular-ww.json", server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl().encodedPath());
        // Exactly one request, and an unchanged news stamp, show that news was not fetched.
        assertEquals(1, server.getRequestCount());
        assertEquals(now - 19 * 60 * 1000, prefs.getLong("last_news_fetch_date", 0));
    }

    @Test
    public void failedFetchesStampNothing() throws Exception {
        // With the server down, both requests fail to connect. The wait ends when the two callback
        // tags have logged two lines between them.
        server.shutdown(); // no SIM country (ww), and no server

        splash();
        Waits.waitFor(() -> ShadowLog.getLogsForTag("NewsCallback").size() + ShadowLog.getLogsForTag("VideosCallback").size() == 2);

        assertFalse(prefs.contains("last_news_fetch_date"));
        assertFalse(prefs.contains("last_videos_fetch_date"));
    }
}
