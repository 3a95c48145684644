// Stand-in for the Flurry Ads SDK's download runner; no asset server is reached, so a download ends unsuccessful.
package ads.core;

public final class TaskRunner implements Runnable {
    public final DownloadTask task;

    public TaskRunner(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.success = false;
        if (task.listener != null) {
            task.listener.onComplete(task);
        }
    }
}
