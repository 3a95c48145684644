/*
 * Keeps rules pairing a StateCheck with an Action and drives them from TickScheduler ticks through
 * the listener. Both sides of a rule are held by weak references, so the manager keeps neither
 * alive. A collected or closed StateCheck drops its rule on the next tick, and a collected Action
 * only logs a warning when its check is ready. register subscribes to ticks in state 0, and resume
 * re-subscribes when rules exist but ticks are off. updateSubscription unsubscribes and records
 * whether any rules remain.
 */
package ads.core;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TrackManager {
    public static final String TAG = "p7";
    public static TrackManager instance;
    /**
     * Runs on every tick. It drops rules whose StateCheck was collected or is closed, runs the
     * listener of each ready rule, and leaves the tick subscription once no rules remain. The walk
     * holds the manager's lock, as register does.
     */
    public final EventListener<TickEvent> listener = new EventListener() {
        @Override
        public final void onEvent(BaseEvent event) {
            TrackManager adTrackManager = TrackManager.this;
            synchronized (adTrackManager) {
                Iterator<ListenerRef> it = adTrackManager.rules.iterator();
                while (it.hasNext()) {
                    ListenerRef rule = it.next();
                    StateCheck stateCheck = rule.ruleRef.get();
                    if (stateCheck == null || stateCheck.isClosed()) {
                        it.remove();
                    } else if (stateCheck.isReady()) {
                        Action trackListener = rule.listenerRef.get();
                        if (trackListener != null) {
                            trackListener.run();
                        } else {
                            SdkLog.log(Log.WARN, TAG, "TrackListener is null while trying to call! Should never happen");
                        }
                    }
                }
                if (adTrackManager.rules.isEmpty()) {
                    adTrackManager.updateSubscription();
                }
            }
        }
    };
    // 0: no rules, 1: rules kept but not subscribed, 2: subscribed to tick events
    public volatile int state = 0;
    
    public List<ListenerRef> rules = new LinkedList();
    
    /**
     * True only in state 1, when rules are kept while ticks are off.
     */
    public final synchronized boolean isActive() {
        return this.state == 1;
    }
    
    public static synchronized TrackManager getInstance() {
        TrackManager adTrackManager;
        synchronized(TrackManager.class) {
            if (instance == null)
                instance = new TrackManager(); 
            adTrackManager = instance;
            return adTrackManager;
        } 
    }
    
    /**
     * Not synchronized itself; both callers hold the manager's lock. It always unsubscribes, then
     * sets state 0 when no rules remain or 1 otherwise, so no ticks arrive until register or
     * resume subscribes again.
     */
    public final void updateSubscription() {
        TickScheduler.getInstance().unsubscribe(this.listener);
        if (this.rules.isEmpty()) {
            this.state = 0;
        } else {
            this.state = 1;
        }
    }
    
    public final synchronized void register(StateCheck adRule, Action adTrackListener) {
        if (adTrackListener == null) {
            // A null Action is only logged, and no rule is added.
            SdkLog.log(Log.ERROR, TAG, "TrackRule and TrackListener can not be null");
        } else {
            // In state 1 a new rule is stored but ticks stay off until resume; in state 2 the
            // existing subscription serves it.
            if (this.state == 0) {
                TickScheduler.getInstance().subscribe(this.listener);
                this.state = 2;
            } 
            // adRule must be non-null: toString throws NullPointerException for a null rule, after
            // any subscription above has already been made.
            adRule.toString();
            adTrackListener.toString();
            this.rules.add(new ListenerRef(adRule, adTrackListener));
        } 
    }
    
    /**
     * Does nothing with no rules or while already subscribed; otherwise it unsubscribes first,
     * then subscribes and marks state 2.
     */
    public final synchronized void resume() {
        if (this.rules != null && !this.rules.isEmpty())
            if (this.state != 2) {
                updateSubscription();
                TickScheduler.getInstance().subscribe(this.listener);
                this.state = 2;
            }  
    }
    
    /**
     * Weak references to one rule's check and action; either may read back null once collected.
     */
    public static final class ListenerRef {
        public WeakReference<StateCheck> ruleRef;
        
        public ListenerRef(StateCheck adRule, Action adTrackListener) {
            this.ruleRef = new WeakReference<>(adRule);
            this.listenerRef = new WeakReference<>(adTrackListener);
        }
        
        public WeakReference<Action> listenerRef;
    }
}
