/*
 * Dialog button handler that asks the system for the storage write permission on behalf of the web
 * view activity.
 */
package app.download;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

import com.taltatia.pintolisttwainlabs.WebViewActivity;

public class StoragePermissionClickListener implements DialogInterface.OnClickListener {

    public final WebViewActivity activity;

    public StoragePermissionClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(DialogInterface dialog, int which) {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Request code 123 comes back to the activity's permission-result callback, which has to
        // check for this same code.
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, 123);
    }
}
