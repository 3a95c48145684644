// Stand-in for the Flurry Ads SDK's media player asset downloader; no asset server is reached.
package ads.core;

public class MediaAssetDownloader {
    public String baseUrl;
    public int status;

    public static final class StartDownloadTask implements Runnable {
        public StartDownloadTask(MediaAssetDownloader downloader) {
        }

        @Override
        public void run() {
        }
    }
}
