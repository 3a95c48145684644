// Stand-in for the Flurry Ads SDK's queued executor of requests.
package ads.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class QueuedExecutor<T extends Runnable> {
    public QueuedExecutor(String name, TimeUnit unit, BlockingQueue<T> queue) {
    }

    public void submit(Object owner, T task) {
    }
}
