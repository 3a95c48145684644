package app.ads.network;

import android.os.Handler;
import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for the Chartboost SDK's its event sender (constructed only). */
public class EventSender {
    public EventSender(ScheduledExecutorService executor, RequestQueue queue, SessionState state, Handler handler) {
    }
}
