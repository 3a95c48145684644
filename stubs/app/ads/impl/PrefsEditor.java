// Stand-in for the Chartboost SDK's preferences wrapper.
package app.ads.impl;

import android.content.SharedPreferences;

public class PrefsEditor {
    public PrefsEditor(SharedPreferences prefs) {
    }
}
