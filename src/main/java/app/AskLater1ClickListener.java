package app;

import android.view.View;

import com.norroro.social.network.allinone.Lite;

/**
 * Dismisses the rate-us dialog.
 */
public class AskLater1ClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Lite.rateUsDialog.dismiss();
    }
}
