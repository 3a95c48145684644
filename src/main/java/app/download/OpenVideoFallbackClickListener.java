/*
 * Click handler that opens the stored video file through FileActions, taking the context from the
 * clicked view, the same way OpenVideoClickListener does.
 */
package app.download;

import android.view.View;

import java.io.File;

import app.common.util.media.files.FileActions;

public class OpenVideoFallbackClickListener
        implements View.OnClickListener {
    public final File videoFile;

    @Override
    public void onClick(View view) {
        FileActions.openFile(view.getContext(), this.videoFile);
    }

    public OpenVideoFallbackClickListener(VideoListAdapter videoListAdapter, File file) {
        this.videoFile = file;
    }
}
