// Stand-in for the Flurry Ads SDK's queued executor of requests.
package ads.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class QueuedExecutor<T extends Runnable> {
    public final ThreadPoolExecutor executor;

    @SuppressWarnings("unchecked")
    public QueuedExecutor(String name, TimeUnit unit, BlockingQueue<T> queue) {
        executor = new ThreadPoolExecutor(1, 1, 0, unit, (BlockingQueue<Runnable>) (BlockingQueue<?>) queue,
                new NamedThreadFactory(name));
    }

    public void submit(Object owner, T task) {
        executor.execute(task);
    }
}
