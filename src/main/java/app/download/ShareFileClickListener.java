/*
 * Click handler that shares one file through FileActions, using the adapter's context rather than
 * the clicked view's context.
 */
package app.download;

import android.view.View;

import java.io.File;

import app.common.util.media.files.FileActions;

public class ShareFileClickListener
        implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final File file;

    @Override
    public void onClick(View view) {
        FileActions.shareFile(this.adapter.context, this.file);
    }

    public ShareFileClickListener(VideoListAdapter videoListAdapter, File file) {
        this.adapter = videoListAdapter;
        this.file = file;
    }
}
