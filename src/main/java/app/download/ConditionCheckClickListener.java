package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.taltatia.pintolisttwainlabs.WebViewActivity;

/**
 * Saves the checkbox state under "checkbox" in the "conditions" preferences and closes the popup,
 * whatever the state.
 */
public class ConditionCheckClickListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final WebViewActivity activity;

    public ConditionCheckClickListener(WebViewActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {

        // Both branches write the same key, so the stored value is always "check" or "uncheck"
        // from the latest click. commit() writes synchronously before the popup is dismissed.
        if (checkBox.isChecked()) {
            // get the shared preferences
            activity.preferences =
                    activity.getSharedPreferences("conditions", Context.MODE_PRIVATE);
            // get the shared preferences editor
            SharedPreferences.Editor editor = activity.preferences.edit();
            // store the checkbox state
            editor.putString("checkbox", "check");
            // commit the data
            editor.commit();
            activity.popupDialog.dismiss();
        } else {
            // get the shared preferences
            activity.preferences =
                    activity.getSharedPreferences("conditions", Context.MODE_PRIVATE);
            // get the shared preferences editor
            SharedPreferences.Editor editor = activity.preferences.edit();
            // store the checkbox state
            editor.putString("checkbox", "uncheck");
            // commit the data
            editor.commit();
            activity.popupDialog.dismiss();
        }
    }
}
