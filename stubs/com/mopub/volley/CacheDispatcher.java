// Stand-in for MoPub's Volley fork: the cache dispatcher, holding the queue it hands requests on to.
package com.mopub.volley;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class CacheDispatcher {
    public final BlockingQueue<Request<?>> mNetworkQueue = new LinkedBlockingQueue<>();
}
