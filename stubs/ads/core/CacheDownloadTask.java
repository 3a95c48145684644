// Stand-in for the Flurry Ads SDK's asset download into a journal.
package ads.core;

public class CacheDownloadTask extends DownloadTask {
    public CacheDownloadTask(TypedJournal<byte[]> cache, String url) {
        this.cache = cache;
        this.url = url;
    }
}
