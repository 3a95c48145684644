/*
 * The store address is built from context.getPackageName(), so the page opened always matches the
 * installed package. The activity is started from the context given at construction.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norroro.social.network.allinone.Lite;

/**
 * Opens the app's store page and dismisses the rate-us dialog.
 */
public class RateNowClickListener implements View.OnClickListener {
    public final Context context;

    public RateNowClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String uri = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        // Dismissal comes after startActivity, so the dialog stays open if the launch throws.
        Lite.rateUsDialog.dismiss();
    }
}
