/*
 * Runnable that adds one request to the dispatcher's network queue when it runs; the put call can
 * be interrupted while it waits.
 */
package app.cache.tasks;

import com.mopub.volley.CacheDispatcher;
import com.mopub.volley.Request;

/**
 * Puts a request onto a queue of the cache dispatcher.
 */
public class CacheWriteTask implements Runnable {

    public final CacheDispatcher dispatcher;
    public final Request request;

    public CacheWriteTask(CacheDispatcher dispatcher, Request request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            dispatcher.mNetworkQueue.put(request);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again, since throwing InterruptedException clears it, so
            // code further up can still see it; the request is not queued.
            Thread.currentThread().interrupt();
        }
    }
}
