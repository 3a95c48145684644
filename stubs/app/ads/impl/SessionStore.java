package app.ads.impl;

import android.content.SharedPreferences;

/** Stand-in for the Chartboost SDK's its session store (constructed only). */
public class SessionStore {
    public SessionStore(PrefsEditor editor, SharedPreferences prefs) {
    }
}
