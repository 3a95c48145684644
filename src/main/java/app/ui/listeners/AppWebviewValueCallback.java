/*
 * Accepts a value from the app web view, casts it to String and discards it; the activity argument
 * is unused.
 */
package app.ui.listeners;

import android.webkit.ValueCallback;

import snap.messenger.snapchat.activities.AppWebview;

public class AppWebviewValueCallback implements ValueCallback {
    
    public AppWebviewValueCallback(AppWebview appWebview) {
    }
    
    @Override
    public void onReceiveValue(Object obj) {
        String str = (String) obj;
    }
}
