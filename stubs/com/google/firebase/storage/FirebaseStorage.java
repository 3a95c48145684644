// Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not served): the default instance of the default app.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    private final FirebaseApp app;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null || instance.app != FirebaseApp.getInstance()) {
            instance = new FirebaseStorage(FirebaseApp.getInstance());
        }
        return instance;
    }
}
