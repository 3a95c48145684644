// Stand-in for Firebase Performance's URL connection wrapper (com.google.firebase:firebase-perf, not served): keeps
// the URL of each connection it is given in memory and hands the connection back unchanged.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class FirebasePerfUrlConnection {
    /** The URL of every connection instrumented so far, in order. */
    public static final List<String> instrumentedUrls = new ArrayList<>();

    public static synchronized Object instrument(Object connection) throws IOException {
        instrumentedUrls.add(String.valueOf(((URLConnection) connection).getURL()));
        return connection;
    }
}
