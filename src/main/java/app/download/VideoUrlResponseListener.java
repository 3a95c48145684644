/*
 * Reads the video url from a Volley JSON response at graphql, then shortcode_media, then
 * video_url. It hands that url to the downloader's fetchPageMetadata on a new thread. If any of
 * those keys is missing or has the wrong type, it shows the downloader's bottom sheet and logs the
 * exception instead, and no thread is started.
 */
package app.download;

import android.util.Log;

import com.android.volley.Response;
import com.taltatia.pintolisttwainlabs.AllDownloader;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoUrlResponseListener implements Response.Listener<JSONObject> {
        public final AllDownloader downloader;

        public VideoUrlResponseListener(AllDownloader downloader) {
            this.downloader = downloader;
        }

        /* Extract the download link from response */
        @Override
        public void onResponse(JSONObject response) {
            try {
                final String videoURL = response.getJSONObject("graphql").getJSONObject("shortcode_media").getString("video_url");
                // The page is fetched on a worker thread, not the UI thread this listener runs on.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        downloader.fetchPageMetadata(videoURL);
                    }
                }).start();
            } catch (JSONException e) {
                downloader.showBottomSheet();
                e.printStackTrace();
                Log.d("ERROR", "" + e);
            }
        }
    }
