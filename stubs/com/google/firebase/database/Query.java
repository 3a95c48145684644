// Stand-in for Firebase Realtime Database's Query (com.google.firebase:firebase-database, not served).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Query {
    final List<ValueEventListener> listeners = new ArrayList<>();
    Object value;
    boolean hasValue;

    /** The listener hears the current value (once one exists) and every later one. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (this) {
            listeners.add(listener);
            if (!hasValue) {
                return listener;
            }
        }
        deliver(listener, value);
        return listener;
    }

    /** The listener hears no later value, nor one already on its way. */
    public void removeEventListener(ValueEventListener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
    }

    public void keepSynced(boolean keepSynced) {
    }

    void deliver(final ValueEventListener listener, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (Query.this) {
                    if (!listeners.contains(listener)) {
                        return;
                    }
                }
                listener.onDataChange(new DataSnapshot(data));
            }
        });
    }
}
