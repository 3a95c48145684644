/*
 * Task that finishes the ad session it was built with. It runs through SafeRunnable, so any
 * Throwable is caught there.
 */
package ads.core;

public final class CallbackTask extends SafeRunnable {

    public final AdSession target;

    public CallbackTask(AdSession session) {
        target = session;
    }

    @Override
    public final void execute() {
        AdSession.finish(target);
    }
}
