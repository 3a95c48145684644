/*
 * Task that, when executed, starts a flush of its ReportQueue through ReportQueue.flush.
 */
package ads.core;

public final class Flush extends SafeRunnable {
    public final ReportQueue queue;

    public Flush(ReportQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void execute() {
        ReportQueue.flush(this.queue);
    }
}
