/*
 * Keeps ad objects indexed by an integer hash and grouped by Android Context, and pauses or
 * resumes every object tied to a context when that context does. The context map is built on a
 * WeakHashMap, so its keys do not by themselves keep a context alive. All three methods are
 * synchronized on the manager.
 */
package ads.core;

import android.content.Context;
import android.util.SparseArray;

import java.util.WeakHashMap;

/**
 * The Class AdObjectManager manages a collection of AdObjects.
 */
public class AdObjectManager {


    /** The collection of adobjects. */
    public final SparseArray<AdObject> sessions;

    public final ContextMultiMap<Context, AdObject> contextSessions;

    /**
     * This is the constructor for the AdObjectManager class.
     */
    public AdObjectManager() {
        sessions = new SparseArray<>();
        contextSessions = new ContextMultiMap<>(new WeakHashMap());
    }

    /**
     * SparseArray returns null when nothing is stored under the hash.
     */
    public final synchronized AdObject getSession(int sessionHash) {
        return sessions.get(sessionHash);
    }

    public final synchronized void onPause(Context context) {
        if (context == null) {
            return;
        }
        for (AdObject adObject : contextSessions.get(context)) {
            adObject.pause();
        }
    }

    public final synchronized void onResume(Context context) {
        if (context == null) {
            return;
        }
        for (AdObject adObject : contextSessions.get(context)) {
            adObject.resume();
        }
    }
}
