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

    /** Every logged event in order: its name and a copy of its parameters. */
    public final List<String> eventNames = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();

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
        eventParams.add(params == null ? new Bundle() : new Bundle(params));
    }
}
