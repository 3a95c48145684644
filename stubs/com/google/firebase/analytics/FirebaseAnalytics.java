// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served): logs each event and keeps it
// in memory, one instance per Application object.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private Context applicationContext;

    /** The name of every logged event, in order. */
    public final List<String> eventNames = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null || instance.applicationContext != context.getApplicationContext()) {
            instance = new FirebaseAnalytics();
            instance.applicationContext = context.getApplicationContext();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "Logging event: " + name + " " + params);
        eventNames.add(name);
    }
}
