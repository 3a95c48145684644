/*
 * Click handler that opens the stored video file through FileActions, taking the context from
 * whichever view was clicked.
 */
package app.download;

import android.view.View;

import java.io.File;

import app.common.util.media.files.FileActions;

public class OpenVideoClickListener
        implements View.OnClickListener {
    public final File videoFile;

    @Override
    public void onClick(View view) {
        FileActions.openFile(view.getContext(), this.videoFile);
    }

    public OpenVideoClickListener(VideoListAdapter videoListAdapter, File file) {
        this.videoFile = file;
    }
}
