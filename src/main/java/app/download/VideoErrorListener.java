/*
 * Handles a failed Volley request by logging the error under the ERROR tag and then showing the
 * downloader's bottom sheet, the same step VideoUrlResponseListener takes when a response cannot
 * be parsed.
 */
package app.download;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taltatia.pintolisttwainlabs.AllDownloader;

public class VideoErrorListener implements Response.ErrorListener {
    public final AllDownloader downloader;

    public VideoErrorListener(AllDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ERROR", "" + error);
        downloader.showBottomSheet();
    }
}
