package app;

import android.view.View;

import com.norroro.social.network.allinone.Lite;

/**
 * Dismisses the rate-us dialog.
 */
public class AskLater2ClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Lite.rateUsDialog.dismiss();
    }
}
