package com.norroro.social.network.allinone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import app.NewsCallback;
import app.VideosCallback;
import app.events.CounterNotifier;
import app.network.api.FileApi;

import b.k.d.e0.n.f_2;

import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** The pieces of SplashActivity's branch for other packages (this build's package ends in "snapchat"). */
@RunWith(RobolectricTestRunner.class)
public class SplashFeedsTest {
    private final MockWebServer server = new MockWebServer();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case "/news-top-headlines-ww.json":
                        return new MockResponse().setBody("{\"status\":\"ok\",\"totalResults\":1,\"articles\":[{\"title\":\"Headline one\"}]}");
                    case "/yvideos-most-popular-ww.json":
                        return new MockResponse().setBody("[{\"id\":\"v1\",\"snippet\":{\"title\":\"Video one\"}}]");
                    default:
                        return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        prefs = Lite.appContext.getSharedPreferences("lite-shared-pref", 0);
        prefs.edit().putString("content_server_url", server.url("/").toString()).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** FileApi as SplashActivity builds it. */
    private FileApi api() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(prefs.getString("content_server_url", "https://content-feed.example"));
        builder.addConverterFactory(l.a0.a.a.c());
        return builder.build().create(FileApi.class);
    }

    /** Enqueues as the splash does and waits until the app's callback has run on the main thread. */
    private <T> void fetch(Call<T> call, final Callback<T> appCallback) throws InterruptedException {
        final boolean[] done = {false};
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                appCallback.onResponse(c, response);
                done[0] = true;
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                appCallback.onFailure(c, t);
                done[0] = true;
            }
        });
        Waits.waitFor(() -> done[0]);
    }

    @Test
    public void feedsAreStoredAndStamped() throws Exception {
        long before = System.currentTimeMillis();
        String ts = "" + before;
        fetch(api().getNews("news-top-headlines-ww.json", ts), new NewsCallback());
        fetch(api().getVideos("yvideos-most-popular-ww.json", ts), new VideosCallback());

        assertEquals(ts, server.takeRequest().getRequestUrl().queryParameter("ts"));
        assertTrue(prefs.getLong("last_news_fetch_date", 0) >= before);
        assertTrue(prefs.getLong("last_videos_fetch_date", 0) >= before);
        assertTrue(f_2.u(Lite.appContext, "news-top-headlines-ww.json").contains("Headline one"));
        assertTrue(f_2.u(Lite.appContext, "yvideos-most-popular-ww.json").contains("Video one"));
    }

    @Test
    public void failedFetchesStampNothing() throws Exception {
        fetch(api().getNews("news-top-headlines-xx.json", "1"), new NewsCallback()); // error status
        server.shutdown();
        fetch(api().getVideos("yvideos-most-popular-ww.json", "1"), new VideosCallback()); // no server

        assertFalse(prefs.contains("last_news_fetch_date"));
        assertFalse(prefs.contains("last_videos_fetch_date"));
    }

    @Test
    public void unpaidRestoreClearsIsPurchased() {
        shadowOf(Looper.getMainLooper()).idle(); // billing connects
        f_2.h0(Lite.appContext, "isPurchased", true);
        final List<Object> counts = new ArrayList<>();
        CounterNotifier.getInstance().addObserver((o, arg) -> counts.add(arg));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.billingClient = Lite.billingClient;

        assertTrue(splash.billingClient.queryPurchases("inapp").getPurchasesList().isEmpty());
        assertTrue(splash.billingClient.queryPurchases("subs").getPurchasesList().isEmpty());
        splash.updatePurchaseState(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(f_2.t(Lite.appContext, "isPurchased", true));
        assertEquals(2, counts.get(counts.size() - 1));
    }
}
