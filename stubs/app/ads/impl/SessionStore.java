// Stand-in for the Chartboost SDK's session store (constructed only).
package app.ads.impl;

import android.content.SharedPreferences;

public class SessionStore {
    public SessionStore(PrefsEditor editor, SharedPreferences prefs) {
    }
}
