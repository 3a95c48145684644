/*
 * Event reporting an activity lifecycle change. It holds the activity weakly and records which
 * lifecycle state was reached.
 */
package ads.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityLifecycleEvent extends BaseEvent {

    /**
     * Starts as an empty reference, so get() returns null instead of the field itself being null.
     */
    public WeakReference<Activity> activity = new WeakReference<>(null);
    public LifecycleState state;

    public enum LifecycleState {
        kCreated,
        kDestroyed,
        kPaused,
        kResumed,
        kStarted,
        kStopped,
        kSaveState
    }

    public ActivityLifecycleEvent() {
        super("com.flurry.android.sdk.ActivityLifecycleEvent");
    }
}
