// Stand-in for the Flurry Ads SDK's task that sends a report queue's next record.
package ads.core;

public final class ReportSendTask implements Runnable {
    public final ReportQueue queue;

    public ReportSendTask(ReportQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        ReportQueue.sendNext(queue);
    }
}
