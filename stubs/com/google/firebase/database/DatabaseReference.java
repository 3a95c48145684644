// Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase:firebase-database, not served).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    /** Stores the value at this path; every listener of the path hears it. */
    public void setValue(Object newValue) {
        List<ValueEventListener> targets;
        synchronized (this) {
            value = newValue;
            hasValue = true;
            targets = new ArrayList<>(listeners);
        }
        for (ValueEventListener listener : targets) {
            deliver(listener, newValue);
        }
    }
}
