/*
 * Singleton queued executor for HTTP request items, named after this class and timed in
 * milliseconds; its priority queue orders pending items by PriorityComparator rather than by
 * arrival.
 */
package ads.core;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Ad request manager
 */
public final class RequestManager extends QueuedExecutor<HttpTypes> {
    public static RequestManager instance;

    public RequestManager() {
        // 11 is only the initial capacity; a PriorityBlockingQueue grows beyond it.
        super(RequestManager.class.getName(), TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<HttpTypes>(11, new PriorityComparator()));
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }
}
