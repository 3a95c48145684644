/*
 * Dialog button handler that asks the system for write external storage permission for
 * MainActivity with request code 123.
 */
package app.download;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.taltatia.pintolisttwainlabs.MainActivity;

public class MainStoragePermissionDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainStoragePermissionDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(DialogInterface dialog, int which) {
        // Only write access is requested here, unlike the downloader's dialog, which also asks for
        // read access.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
    }
}
