/*
 * Positive-button handler of the rationale dialog that StoragePermissionListener shows. A click
 * asks the system again for write and read external storage permission for the downloader
 * activity, with request code 123.
 */
package app.download;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.taltatia.pintolisttwainlabs.AllDownloader;

public class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    public final AllDownloader downloader;

    public StoragePermissionDialogListener(AllDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and button index are ignored, so any click triggers the request.
        ActivityCompat.requestPermissions(downloader,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);

    }
}
