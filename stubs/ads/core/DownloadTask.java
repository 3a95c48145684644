// Stand-in for the Flurry Ads SDK's asset download.
package ads.core;

public class DownloadTask {
    public interface Callback {
        void onComplete(DownloadTask task);
    }

    public String url;
    public int timeoutMs;
    public TypedJournal<byte[]> cache;
    public Callback listener;
    public boolean success;
    public long size;
}
