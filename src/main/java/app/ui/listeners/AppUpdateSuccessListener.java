/*
 * Handles a successful Play Core update check for the main screen. When an update is available, it
 * shows a short toast and starts the Play update flow on the activity, using the activity's shared
 * appUpdateManager and context. When no update is available, or neither update type is allowed,
 * the method returns without doing anything.
 */
package app.ui.listeners;

import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

import snap.messenger.snapchat.activities.MainActivity;

public final class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    
    public final MainActivity activity;
    
    public AppUpdateSuccessListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
    
    // Starts an immediate update when allowed, otherwise a flexible one
    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                Toast.makeText(activity.context, "Update Available", Toast.LENGTH_SHORT).show();
                // The result of this flow comes back to the activity's result callback under
                // request code 1234, the same code the flexible branch uses.
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 1234);
            } catch (IntentSender.SendIntentException e) {
                // The toast has already been shown by this point, so the user still sees it when
                // starting the flow throws.
                e.printStackTrace();
            }
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                Toast.makeText(activity.context, "Flexible Update Available", Toast.LENGTH_SHORT).show();
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, 1234);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
