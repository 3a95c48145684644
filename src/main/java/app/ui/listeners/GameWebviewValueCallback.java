/*
 * Accepts a value from the game web view, casts it to String and drops it; the activity argument
 * is unused.
 */
package app.ui.listeners;

import android.webkit.ValueCallback;

import snap.messenger.snapchat.activities.GameWebview;

public class GameWebviewValueCallback implements ValueCallback {
    
    public GameWebviewValueCallback(GameWebview gameWebview) {
    }
    
    @Override
    public void onReceiveValue(Object obj) {
        String str = (String) obj;
    }
}
