package app.ads.impl;

import android.content.SharedPreferences;

/** Stand-in for the Chartboost SDK's its preferences wrapper. */
public class PrefsEditor {
    public final SharedPreferences prefs;

    public PrefsEditor(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
