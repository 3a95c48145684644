package app;

import android.view.View;

import com.norroro.social.network.allinone.Lite;

/**
 * Closes the dialog held in Lite.rateUsDialog (the already-purchased dialog of the premium screen).
 */
public class DialogCloseListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Lite.rateUsDialog.dismiss();
    }
}
