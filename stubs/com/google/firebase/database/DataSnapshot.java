// Stand-in for Firebase Realtime Database's DataSnapshot (com.google.firebase:firebase-database, not served).
package com.google.firebase.database;

public class DataSnapshot {
    private final String path;
    private final Object value;

    DataSnapshot(String path, Object value) {
        this.path = path;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
