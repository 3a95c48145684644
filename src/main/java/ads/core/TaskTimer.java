/*
 * Holds a java.util.Timer and its scheduled task alongside an HttpTypes config; cancelTimer stops
 * the timer and drops both references.
 */
package ads.core;

import java.util.Timer;
import java.util.TimerTask;

public class TaskTimer {
    public HttpTypes config;
    public Timer timer;
    public ScheduledTask task;

    public TaskTimer(HttpTypes config) {
        this.config = config;
    }

    /**
     * Synchronized and null-checked, so repeated calls do nothing more; a cancelled Timer accepts
     * no new tasks, so later scheduling needs a new one.
     */
    public final synchronized void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        this.task = null;
    }

    public final class ScheduledTask extends TimerTask {
        @Override
        public final void run() {
        }
    }
}
