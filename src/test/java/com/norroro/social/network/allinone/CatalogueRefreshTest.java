/*
 * Checks how the app refreshes its catalogue from an HTTP server that stands in for the data
 * server. setUp starts a MockWebServer on loopback and stores its root URL under "data_server_url"
 * in the "lite-shared-pref" preferences, which is where Lite's fetches look for the server.
 * refresh starts a fetch, and awaitEnd runs the main looper until the fetch's final toast appears.
 * One test raises the version in the Firebase database, so the home screen fetches a version-7
 * copy of the bundled asset. The other checks that an error status, or an unreachable server,
 * leaves the stored version-3 catalogue in place.
 */
package com.norroro.social.network.allinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import snap.messenger.snapchat.activities.HomeScreenTest;

@RunWith(RobolectricTestRunner.class)
public class CatalogueRefreshTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Port 0 makes the OS pick a free port, so the URL is read from the server only after
        // start.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // commit writes synchronously, so the URL is stored before any fetch below reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("lite-shared-pref", 0).edit()
                .putString("data_server_url", server.url("/").toString()).commit();
        assertEquals(3, Lite.loadLiteData().getVersion()); // the bundled catalogue is stored
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Waits until the refresh ends with a toast other than its first. */
    private String awaitEnd() throws InterruptedException {
        // The final toast is posted from the fetch's background thread, so it only shows once
        // Waits.waitFor has run the looper far enough to deliver it.
        Waits.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && !ShadowToast.getTextOfLatestToast().equals("Fetching New Data"));
        return ShadowToast.getTextOfLatestToast();
    }

    private String refresh() throws InterruptedException {
        Lite.fetchNewData();
        // fetchNewData shows its first toast at once, so it can be asserted before waiting.
        assertEquals("Fetching New Data", ShadowToast.getTextOfLatestToast());
        return awaitEnd();
    }

    @Test
    public void homeScreenFetchesANewerCatalogueThatLoadsNextTime() throws Exception {
        InputStream in = Lite.appContext.getAssets().open("lite_data.json");
        final JsonObject data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        data.addProperty("version", 7);
        // Every request, whatever its path or query, gets the same edited JSON.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(data.toString());
            }
        });
        HomeScreenTest.startHome();
        DatabaseReference version = FirebaseDatabase.getInstance().getReference("snapMessengerVersion");
        try {
            version.setValue(3L); // not above the catalogue's version
            // Idling delivers the database change to the home screen. A request count of 0 shows
            // that a version equal to the stored one starts no fetch.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, server.getRequestCount());

            version.setValue(7L);
            assertEquals("New Data Fetched Successfully!", awaitEnd());
        } finally {
            // Runs in finally, so later tests never start with the remote version left at 7.
            version.setValue(0L);
        }
        HttpUrl asked = server.takeRequest().getRequestUrl();
        assertEquals("/lite_data.json", asked.encodedPath());
        // Only the presence of "ts" is checked, because its value changes from run to run.
        assertNotNull(asked.queryParameter("ts"));
        assertEquals(7, Lite.loadLiteData().getVersion());
        // The item count matches the asset's items array, so the served copy was stored in full.
        assertEquals(data.get("items").getAsJsonArray().size(), Lite.loadLiteData().getItems().size());
    }

    @Test
    public void errorStatusOrNoServerShowsWhyAndKeepsTheCatalogue() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals("Server Error", refresh());
        assertEquals(3, Lite.loadLiteData().getVersion());

        // With the server down, the fetch cannot connect. Its failure toast carries the error
        // message, which names 127.0.0.1.
        server.shutdown();
        String failure = refresh();
        assertTrue(failure, failure.contains("127.0.0.1"));
        assertEquals(3, Lite.loadLiteData().getVersion());
    }
}
