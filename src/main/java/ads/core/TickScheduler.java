/*
 * Shares one repeating TickTimer among all TickEvent listeners, with an interval of 100 handed to
 * the background handler. subscribe registers a listener with the EventBroker singleton and posts
 * the timer task once. unsubscribe removes a listener and withdraws the task when no listeners
 * remain. The timer's scheduled flag, read and set under the timer's lock, keeps the task from
 * being posted twice or removed when it was never posted.
 */
package ads.core;

import sdk.ads.internal.core.AdManagerApp;

public final class TickScheduler {
    public static TickScheduler instance;
    public final TickTimer timer = new TickTimer();

    public TickScheduler() {
        this.timer.interval = 100;
        this.timer.repeating = true;
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static synchronized TickScheduler getInstance() {
        TickScheduler tickScheduler;
        synchronized (TickScheduler.class) {
            if (instance == null) {
                instance = new TickScheduler();
            }
            tickScheduler = instance;
        }
        return tickScheduler;
    }

    public final synchronized void subscribe(EventListener<TickEvent> tickEventEventListener) {
        EventBroker.getInstance().addListener("com.flurry.android.sdk.TickEvent", tickEventEventListener);
        if (EventBroker.getInstance().getListenerCount("com.flurry.android.sdk.TickEvent") > 0) {
            TickTimer tickTimer = this.timer;
            synchronized (tickTimer) {
                if (!tickTimer.scheduled) {
                    AdManagerApp.getInstance().postOnBackgroundHandlerDelayed(tickTimer.task, tickTimer.interval);
                    tickTimer.scheduled = true;
                }
            }
        }
    }

    public final synchronized void unsubscribe(EventListener<TickEvent> tickEventEventListener) {
        // Listeners are removed by the same TickEvent name they were added under in subscribe.
        EventBroker.getInstance().removeListenerForKey("com.flurry.android.sdk.TickEvent", tickEventEventListener);
        if (EventBroker.getInstance().getListenerCount("com.flurry.android.sdk.TickEvent") == 0) {
            TickTimer tickTimer = this.timer;
            synchronized (tickTimer) {
                if (tickTimer.scheduled) {
                    AdManagerApp.getInstance().removeFromBackgroundHandler(tickTimer.task);
                    tickTimer.scheduled = false;
                }
            }
        }
    }
}
