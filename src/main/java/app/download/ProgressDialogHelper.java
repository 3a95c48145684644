/*
 * Keeps at most one app-wide progress dialog in a static field: showing dismisses any earlier
 * dialog and builds a new one, and hiding dismisses the current one if it is on screen.
 */
package app.download;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import snap.messenger.snapchat.R;

public final class ProgressDialogHelper {
    /**
     * Shared by both methods; it holds the dialog built last, which keeps the activity it was
     * built with.
     */
    public static Dialog progressDialog;

    public static void hideProgressDialog() {
        System.out.println("Hide");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void showProgressDialog(Activity activity) {
        System.out.println("Show");
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new Dialog(activity);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogLayout = inflater.inflate(R.layout.progress_dialog, null);

        // Back press can't close it, so only hideProgressDialog or a later show removes it.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(dialogLayout);

        // A freshly built dialog is not showing yet, so this check mainly skips show() when the
        // activity is finishing.
        if (!progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.show();
        }
    }
}
