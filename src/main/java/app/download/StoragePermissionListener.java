/*
 * Handles Dexter's result for a storage permission request made for one download url. When every
 * requested permission is granted, it creates the download folder and runs a new DownloadTask on
 * the url. Separately, if any permission is permanently denied and write access is still missing,
 * it either shows a rationale dialog or requests write and read access directly. The rationale
 * dialog's button re-requests that access, and both paths use request code 123.
 */
package app.download;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.taltatia.pintolisttwainlabs.AllDownloader;

import java.util.List;

public class StoragePermissionListener implements MultiplePermissionsListener {
    public final AllDownloader downloader;
    public final String url;

    public StoragePermissionListener(AllDownloader downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Goes straight on to the system prompt without showing any explanation first.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // check if all permissions are granted
        if (report.areAllPermissionsGranted()) {

            // DownloadTask is an inner class of the downloader, so each task is created on and
            // tied to this activity instance.
            downloader.createDownloadFolder();
            // To download files
            downloader.new DownloadTask(downloader).execute(url);

        }

        // check for permanent denial of any permission
        if (report.isAnyPermissionPermanentlyDenied()) {
            // permission is denied permanently
            if (ActivityCompat.checkSelfPermission(downloader, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission was not granted
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(downloader,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    // explain why the permission is necessary
                    AlertDialog.Builder builder = new AlertDialog.Builder(downloader);
                    // Cancelable, so the back button closes the dialog without requesting again.
                    builder.setCancelable(true);
                    builder.setTitle("Permission necessary");
                    builder.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
                    builder.setPositiveButton(android.R.string.yes, new StoragePermissionDialogListener(downloader));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                //And finally ask for the permission
                else {
                    // Reached when no rationale should be shown, so the system is asked directly
                    // for write and read access.
                    ActivityCompat.requestPermissions(downloader,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                }
            }
        }
    }
}
