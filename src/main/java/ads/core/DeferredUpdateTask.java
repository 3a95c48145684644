/*
 * Re-runs a GeoConfig update later on, using the owner's last update and last result.
 */
package ads.core;

public final class DeferredUpdateTask extends SafeRunnable {
    public final GeoConfig owner;
    public final boolean forceRefresh;

    public DeferredUpdateTask(GeoConfig owner, boolean forceRefresh) {
        this.owner = owner;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void execute() {
        // Both values are read when the task runs, not when it is created, so changes made to the
        // owner after posting are used.
        GeoConfig.update(this.owner, this.owner.lastUpdate, this.owner.lastResult, this.forceRefresh);
    }
}
