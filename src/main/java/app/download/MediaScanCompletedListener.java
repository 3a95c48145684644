/*
 * Receives the media scanner's completion callback for one file and logs the scanned path and its
 * assigned uri under the ExternalStorage tag.
 */
package app.download;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.taltatia.pintolisttwainlabs.AllDownloader;

public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanCompletedListener(AllDownloader.DownloadTask downloadTask) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
    }
}
