/*
 * Background task that records a finished consent load on the manager, recomputes the request type
 * and then releases the callbacks queued while the load ran.
 */
package ads.core;

public final class ConsentApplyTask extends SafeRunnable {
    public final ConsentManager manager;
    public final boolean limitAdTracking;

    public ConsentApplyTask(ConsentManager manager, boolean limitAdTracking) {
        this.manager = manager;
        this.limitAdTracking = limitAdTracking;
    }

    @Override
    public void execute() {
        // With state 3, isStandardRequest returns true only when limitAdTracking is false.
        this.manager.state = 3;
        this.manager.limitAdTracking = this.limitAdTracking;
        // Refresh request type if a consent update is pending
        if (this.manager.consentPending) {
            this.manager.refreshRequestType();
            this.manager.consentPending = false;
        } else {
            this.manager.updateRequestType();
        }
        // Runs after the type is set, so callbacks get the new STANDARD or LIMITED answer.
        this.manager.notifyCallbacks();
    }
}
