/*
 * Opens the private browser screen from the main screen whenever the watched view gains focus. It
 * logs an event and passes the stored isPurchased preference along as the isPremium extra.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.utils.AppUtils;
import com.dornerel.mapobed.PrivateActivity;

import snap.messenger.snapchat.activities.MainActivity;

public final class PrivateBrowserFocusListener implements View.OnFocusChangeListener {
    
    public final MainActivity activity;
    
    public PrivateBrowserFocusListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
    
    // Opens the private browser as soon as the view gains focus
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing, and each later gain of focus opens another browser screen.
        if (hasFocus) {
            Lite.logEventType("PrivateBrowserClicked", "OnClick");
            Intent intent = new Intent(activity.context, PrivateActivity.class);
            // If the preference has never been written, false is passed as isPremium.
            intent.putExtra("isPremium", AppUtils.getBooleanPref(activity.context, "isPurchased", false));
            activity.startActivity(intent);
        }
    }
}
