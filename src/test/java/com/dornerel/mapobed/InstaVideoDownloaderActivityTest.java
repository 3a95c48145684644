package com.dornerel.mapobed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.material.textfield.TextInputLayout;
import com.norroro.social.network.allinone.Waits;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;

import snap.messenger.snapchat.R;

@RunWith(RobolectricTestRunner.class)
public class InstaVideoDownloaderActivityTest {
    private MockWebServer server;
    private InstaVideoDownloaderActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, which getPort reports later.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        activity = Robolectric.buildActivity(InstaVideoDownloaderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InstaVideoDownloaderActivity.class))
                .setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Types the link, taps download and waits for the toast that answers it. */
    private String download(String link) throws InterruptedException {
        ((TextInputLayout) activity.findViewById(R.id.download_url)).getEditText().setText(link);
        activity.findViewById(R.id.down_load).performClick();
        // The request runs asynchronously, so the helper polls for the toast instead of reading it
        // right away.
        Waits.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private String postLink() {
        // "igshid=x" stands in for a share parameter; the success test expects the query to be
        // replaced.
        return "http://127.0.0.1:" + server.getPort() + "/www.instagram.com/p/ABC/?igshid=x";
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void instagramLinkHandsTheVideoToDownloadManager() throws Exception {
        // Granted first, so the download goes past the permission check.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String video = "http://127.0.0.1:" + server.getPort() + "/v.mp4";
        // The body follows graphql.shortcode_media.video_url, which is the path the activity
        // reads.
        server.enqueue(new MockResponse().setBody(
                "{\"graphql\":{\"shortcode_media\":{\"video_url\":\"" + video + "\"}}}"));

        assertEquals("Starting download...", download(postLink()));
        // The activity keeps the post path and swaps the whole query for "?__a=1".
        assertEquals("/www.instagram.com/p/ABC/?__a=1", server.takeRequest().getPath());
        assertEquals(1, downloads().getRequestCount());
        // The queued URI is the JSON value exactly as served.
        assertEquals(video, shadowOf(downloads().getRequest(0)).getUri().toString());
    }

    @Test
    public void withoutStoragePermissionItIsAskedForAndNothingIsQueued() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"graphql\":{\"shortcode_media\":{\"video_url\":\"http://127.0.0.1/v.mp4\"}}}"));
        ((TextInputLayout) activity.findViewById(R.id.download_url)).getEditText().setText(postLink());
        activity.findViewById(R.id.down_load).performClick();
        // Without the permission, no toast is awaited; the test waits for the permission request
        // instead.
        Waits.waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(122, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void errorsShowTheirMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"graphql\":{\"shortcode_media\":{}}}"));
        // The toast carries the exception's toString, including its class name.
        assertEquals("org.json.JSONException: No value for video_url", download(postLink()));

        // Reset, so the next wait cannot return on the previous toast.
        ShadowToast.reset();
        server.enqueue(new MockResponse().setResponseCode(404).setBody("Not Found"));
        String failed = download(postLink());
        // A 404 reaches the activity as Volley's ClientError. The toast text is passed as the
        // assertion message.
        assertTrue(failed, failed.startsWith("com.android.volley.ClientError"));

        ShadowToast.reset();
        assertEquals("Sorry,this url can't be parsed. Please recheck it.",
                download("http://127.0.0.1:" + server.getPort() + "/p/ABC/"));
        // Only the first two downloads reached the server, and none of the three queued a file.
        assertEquals(2, server.getRequestCount());
        assertEquals(0, downloads().getRequestCount());
    }
}
