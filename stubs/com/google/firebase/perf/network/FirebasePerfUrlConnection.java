// Stand-in for Firebase Performance's URL connection wrapper (com.google.firebase:firebase-perf, not served): hands
// each connection it is given back unchanged.
package com.google.firebase.perf.network;

import java.io.IOException;

public final class FirebasePerfUrlConnection {
    public static synchronized Object instrument(Object connection) throws IOException {
        return connection;
    }
}
