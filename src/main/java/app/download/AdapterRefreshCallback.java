package app.download;

/**
 * Callback that gives the rename listener access to the video list adapter,
 * so that the file list can be reloaded after a rename.
 */
public final class AdapterRefreshCallback implements DownloadUtils.DownloadCallback {

    public final VideoListAdapter adapter;

    public AdapterRefreshCallback(VideoListAdapter adapter) {
        this.adapter = adapter;
    }
}
