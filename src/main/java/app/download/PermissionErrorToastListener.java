/*
 * Reports a Dexter permission request error to the user as a short toast built from a fixed
 * message plus the error's text.
 */
package app.download;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.taltatia.pintolisttwainlabs.AllDownloader;

public class PermissionErrorToastListener implements PermissionRequestErrorListener {
    public final AllDownloader downloader;

    public PermissionErrorToastListener(AllDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onError(DexterError error) {
        // No space separates the two parts, e.g. "Error occurred!REQUEST_ONGOING".
        Toast.makeText(downloader.getApplicationContext(), "Error occurred!" + error.toString(), Toast.LENGTH_SHORT)
                .show();
    }
}
