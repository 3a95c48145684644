/*
 * Holds reports awaiting delivery, persists them in the DataStore from createStore, and sends them
 * one at a time on the background handler. A flush starts from add, from a network change to
 * connected, from the delayed flushTask, or once stored reports load at construction. It prunes
 * the list, sets cursor to 0 and posts a ReportSendTask. sendNext hands the next unsent record to
 * the subclass's send, and markSent flags a record and posts sendNext again. When no unsent record
 * remains, or the device is offline, finishFlush prunes and writes the list to the store. It then
 * either resets the interval or doubles it and schedules another flush.
 */
package ads.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import sdk.ads.internal.core.AdManagerApp;

public abstract class ReportQueue<ReportInfo extends ReportRecord> {
    public final EventListener<NetworkChangeEvent> networkListener;
    public final List<ReportInfo> pending;
    /**
     * Delay before the next scheduled flush; starts at 10000 and doubles after each flush that
     * leaves reports pending.
     */
    public long interval;
    /**
     * Index of the next record sendNext examines; -1 means no flush is running, which flush
     * requires before it starts one.
     */
    public int cursor;
    /**
     * While true, flush starts nothing and finishFlush schedules no retry.
     */
    public boolean suspended;
    public final DataStore<List<ReportInfo>> store;
    public final Runnable flushTask;

    public ReportQueue() {
        this.pending = new ArrayList<ReportInfo>();
        this.flushTask = new SafeRunnable() {
            @Override
            public final void execute() {
                ReportQueue.flush(ReportQueue.this);
            }
        };
        this.networkListener = new EventListener() {
            @Override
            public final void onEvent(BaseEvent event) {
                if (((NetworkChangeEvent) event).connected) {
                        ReportQueue.flush(ReportQueue.this);
                    }
            }
        };
        EventBroker.getInstance().addListener("com.flurry.android.sdk.NetworkStateEvent", this.networkListener);
        // createStore is called from this constructor, so a subclass's own field initializers have
        // not run yet when it executes.
        this.store = createStore();
        this.interval = 10000;
        this.cursor = -1;
        // Stored reports are loaded off the main thread and appended after any reports already
        // added; then a flush is tried.
        AdManagerApp.getInstance().postOnBackgroundHandler(new SafeRunnable() {
            @Override
            public final void execute() {
                List<ReportInfo> pending = ReportQueue.this.pending;
                synchronized (ReportQueue.this) {
                    Util.assertNotMainThread();
                    List loaded = store.load();
                    if (loaded != null) {
                        pending.addAll(loaded);
                    }
                }
                ReportQueue.flush(ReportQueue.this);
            }
        });
    }

    public abstract void send(ReportInfo reportInfo);

    public abstract DataStore<List<ReportInfo>> createStore();

    public final synchronized void add(ReportInfo reportInfo) {
        this.pending.add(reportInfo);
        AdManagerApp.getInstance().postOnBackgroundHandler(new SafeRunnable() {
            @Override
            public final void execute() {
                ReportQueue.flush(ReportQueue.this);
            }
        });
    }

    public final synchronized void markSent(ReportInfo reportInfo) {
        reportInfo.sent = true;
        AdManagerApp.getInstance().postOnBackgroundHandler(new SafeRunnable() {
            @Override
            public final void execute() {
                ReportQueue.sendNext(ReportQueue.this);
            }
        });
    }

    /**
     * Keeps a record only if it is unsent, has retries at or below getRetryLimit, and is either
     * unexpired or never retried. Example: with the default limit of 0, a record with retries 1 is
     * removed by the second test, while an expired record with retries 0 stays.
     */
    public final synchronized void prune() {
        Iterator iterator = this.pending.iterator();
        while (iterator.hasNext()) {
            ReportRecord reportInfo = (ReportRecord) iterator.next();
            if (reportInfo.sent) {
                iterator.remove();
            } else if (reportInfo.retries > reportInfo.getRetryLimit()) {
                iterator.remove();
            } else if ((System.currentTimeMillis() <= reportInfo.expiry) || (reportInfo.retries <= 0)) {
                continue;
            } else {
                iterator.remove();
            }
        }
    }

    public static void flush(ReportQueue reportQueue) {
        synchronized (reportQueue) {
            // A flush already in progress (cursor at 0 or more) or a suspended queue makes this a
            // no-op.
            if (!reportQueue.suspended && reportQueue.cursor < 0) {
                reportQueue.prune();
                if (!reportQueue.pending.isEmpty()) {
                    reportQueue.cursor = 0;
                    AdManagerApp.getInstance().postOnBackgroundHandler(new ReportSendTask(reportQueue));
                } else {
                    reportQueue.interval = 10000;
                    reportQueue.cursor = -1;
                }
            }
        }
    }

    public final void finishFlush() {
        synchronized (this) {
            prune();
            synchronized (this) {
                Util.assertNotMainThread();
                this.store.write(new ArrayList<ReportInfo>(pending));
            }
            if (this.suspended) {
                this.interval = 10000L;
            } else if (this.pending.isEmpty()) {
                this.interval = 10000L;
            } else {
                // back off: double the delay before the next flush attempt
                this.interval <<= 1;
                // Example: starting from 10000, three flushes in a row that leave reports pending
                // wait 20000, 40000 and then 80000 before the next attempt.
                AdManagerApp.getInstance().postOnBackgroundHandlerDelayed(this.flushTask, this.interval);
            }
            // Resetting cursor lets the next flush call start.
            this.cursor = -1;
        }
    }

    public static void sendNext(ReportQueue reportQueue) {
        synchronized (reportQueue) {
            Util.assertNotMainThread();
            ReportRecord reportInfo = null;
            // When offline, no record is picked and the flush ends through finishFlush.
            if (NetworkMonitor.getInstance().connected) {
                while (reportQueue.cursor < reportQueue.pending.size()) {
                    // cursor moves past every record looked at, so the next sendNext resumes after
                    // the one just sent.
                    reportInfo = (ReportRecord) reportQueue.pending.get(reportQueue.cursor++);
                    if (!reportInfo.sent) {
                        break;
                    }
                    reportInfo = null;
                }
            }
            if (reportInfo instanceof ReportRecord) {
                reportQueue.send(reportInfo);
            } else {
                reportQueue.finishFlush();
            }
        }
    }
}
