/*
 * Save handler of the rename dialog: reads the typed name, renames the file into the
 * LiteDownloader folder on external storage with the given extension, then updates the media store
 * and reloads the adapter's list. The callback must be an AdapterRefreshCallback, because it is
 * cast to reach the adapter. The soft keyboard is hidden after each outcome.
 */
package app.download;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import snap.messenger.snapchat.R;

public final class RenameFileClickListener
        implements DialogInterface.OnClickListener {

    public final EditText nameInput;
    public final String extension;
    public final Context context;
    public final File file;
    public final DownloadUtils.DownloadCallback callback;
    public final InputMethodManager inputMethodManager;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String newName;
        EditText nameInput = this.nameInput;
        String extension = this.extension;
        Context context = this.context;
        File file = this.file;
        DownloadUtils.DownloadCallback downloadCallback = this.callback;
        InputMethodManager inputMethodManager = this.inputMethodManager;

        // Surrounding whitespace is trimmed, so input made only of spaces counts as empty and gets
        // the invalid-name toast.
        String input = nameInput.getText().toString().trim();
        if (!TextUtils.isEmpty(input)) {
            newName = input;
            // The new file always goes in the LiteDownloader folder, wherever the file is now, and
            // the extension must include its dot: for example, name "clip" with ".mp4" gives
            // LiteDownloader/clip.mp4.
            File newFile = new File(
                    new File(Environment.getExternalStorageDirectory(), "LiteDownloader"), newName + extension);
            // An existing file of that name is never overwritten; the user gets a toast and
            // nothing changes.
            if (newFile.exists()) {
                Toast.makeText(context, context.getString(R.string.rename_exist), Toast.LENGTH_SHORT).show();
            } else if (file.renameTo(newFile)) {
                // Deletes the media store row for the old path and asks the media scanner to index
                // the new file, so media apps see the new name.
                context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{file.getAbsolutePath()});
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(newFile));
                context.sendBroadcast(intent);
                newFile.getName();
                // Rebuilds the whole list from disk instead of changing one entry, so the rows
                // match what listDownloadedFiles returns.
                VideoListAdapter adapter = ((AdapterRefreshCallback) downloadCallback).adapter;
                adapter.videoFiles.clear();
                adapter.videoFiles.addAll(DownloadUtils.listDownloadedFiles());
                adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(context, context.getString(R.string.rename_invalid), Toast.LENGTH_SHORT).show();
        }
        inputMethodManager.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
    }

    public RenameFileClickListener(EditText editText, String extension, Context context, File file, DownloadUtils.DownloadCallback downloadCallback, InputMethodManager inputMethodManager) {
        this.nameInput = editText;
        this.extension = extension;
        this.context = context;
        this.file = file;
        this.callback = downloadCallback;
        this.inputMethodManager = inputMethodManager;
    }
}
