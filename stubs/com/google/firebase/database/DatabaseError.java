// Stand-in for Firebase Realtime Database's DatabaseError (com.google.firebase:firebase-database, not served).
package com.google.firebase.database;

public class DatabaseError {
    public String getMessage() {
        return null;
    }
}
