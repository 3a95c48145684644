/*
 * Click handler for a row's more button: shows a popup of the video menu anchored at the button
 * and passes the chosen item to a handler that holds the file and the adapter.
 */
package app.download;

import android.view.View;
import android.widget.PopupMenu;

import java.io.File;

import snap.messenger.snapchat.R;

public final class VideoMenuClickListener
        implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final File file;

    @Override
    public final void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_video, popupMenu.getMenu());
        popupMenu.show();
        // Attaching the listener after show() still works, because an item is only chosen later by
        // the user.
        popupMenu.setOnMenuItemClickListener(new VideoMenuItemClickListener(this.adapter, view, this.file));
    }

    public VideoMenuClickListener(VideoListAdapter videoListAdapter, File file) {
        this.adapter = videoListAdapter;
        this.file = file;
    }
}
