// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): an in-process store
// of values by path, one per FirebaseApp; a value set on a reference reaches that path's listeners on the main thread.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private FirebaseApp app;

    final Map<String, DatabaseReference> references = new HashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase();
            instance.app = app;
        }
        return instance;
    }

    public synchronized void setPersistenceEnabled(boolean isEnabled) {
    }

    public synchronized DatabaseReference getReference(String path) {
        DatabaseReference reference = references.get(path);
        if (reference == null) {
            reference = new DatabaseReference();
            references.put(path, reference);
        }
        return reference;
    }
}
