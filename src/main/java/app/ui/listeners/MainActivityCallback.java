package app.ui.listeners;

import snap.messenger.snapchat.activities.MainActivity;

/**
 * Keeps a reference to the main activity and declares no methods of its own.
 */
public final class MainActivityCallback implements b.p.a.c_2 {
    
    public final MainActivity activity;
    
    public MainActivityCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
