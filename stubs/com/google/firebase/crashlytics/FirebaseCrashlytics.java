// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served): one instance, nothing is sent.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }
}
