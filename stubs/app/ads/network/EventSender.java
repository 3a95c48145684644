// Stand-in for the Chartboost SDK's event sender (constructed only).
package app.ads.network;

import android.os.Handler;
import java.util.concurrent.ScheduledExecutorService;

public class EventSender {
    public EventSender(ScheduledExecutorService executor, RequestQueue queue, SessionState state, Handler handler) {
    }
}
