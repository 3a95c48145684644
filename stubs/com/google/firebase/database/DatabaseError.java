// Stand-in for Firebase Realtime Database's DatabaseError (com.google.firebase:firebase-database, not served).
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
