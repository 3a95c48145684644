/*
 * Handles a video row's popup menu. Rename opens a dialog whose Save button renames the file
 * through RenameFileClickListener. Delete removes the file from the list and the disk, share hands
 * it to FileActions, and the location item asks for an app that can open the LiteDownloader
 * folder. Each of these items returns true, and any other id returns false so other handlers can
 * take it.
 */
package app.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import java.io.File;

import app.common.util.media.files.FileActions;
import snap.messenger.snapchat.R;

public final class VideoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final VideoListAdapter adapter;
    public final View anchorView;
    public final File file;

    public VideoMenuItemClickListener(VideoListAdapter adapter, View anchorView, File file) {
        this.adapter = adapter;
        this.anchorView = anchorView;
        this.file = file;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        VideoListAdapter adapter = this.adapter;
        View anchorView = this.anchorView;
        File file = this.file;

        int itemId = item.getItemId();
        if (itemId == R.id.item_rename) {
            Context context = anchorView.getContext();
            DownloadUtils.DownloadCallback callback = new AdapterRefreshCallback(adapter);
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Forces the keyboard up before the dialog exists so typing can start at once;
                // both dialog buttons hide it again.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                String extension = "";

                String fullPath = file.getPath();
                try {
                    // Spaces are stripped because getFileExtensionFromUrl returns an empty
                    // extension for a name that contains characters it doesn't accept.
                    String encodedPath = Uri.parse(fullPath).toString().replace(" ", "");
                    extension = MimeTypeMap.getFileExtensionFromUrl(encodedPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // No extension found (none, or one the lookup rejects) cuts nothing off the name.
                String extensionWithDot = extension.isEmpty() ? "" : "." + extension;
                // Cuts the extension and its dot off the end: for example, "my clip.mp4" gives
                // extension "mp4", suffix ".mp4" and the prefilled name "my clip".
                String nameWithoutExtension = file.getName().substring(0, file.getName().length() - extensionWithDot.length());
                LinearLayout layout = new LinearLayout(context);
                // Full width, height fitted to the content.
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(80, 40, 80, 20);
                EditText editText = new EditText(context);
                editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                editText.setText(nameWithoutExtension);
                // Puts the cursor at the end of the prefilled name.
                editText.setSelection(editText.getText().length());
                editText.setTextColor(Color.BLACK);
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                editText.setSingleLine();
                layout.addView(editText);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.rename_title));
                builder.setView(layout);
                builder.setNegativeButton(context.getString(android.R.string.cancel), new DismissKeyboardClickListener(inputMethodManager, editText));
                // The dot-prefixed suffix goes to the rename handler, which adds it to whatever
                // name the user types.
                builder.setPositiveButton("Save", new RenameFileClickListener(editText, extensionWithDot, context, file, callback, inputMethodManager));
                builder.show();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return true;
        }
        if (itemId == R.id.item_delete) {
            if (file.exists()) {
                // Removes the entry by File equality, which compares paths; if the file no longer
                // exists, both the list and the disk are left unchanged.
                adapter.videoFiles.remove(file);
                file.delete();
                adapter.notifyDataSetChanged();
            }
            return true;
        }
        if (itemId == R.id.item_share) {
            Context context = anchorView.getContext();
            FileActions.shareFile(context, file);
            return true;
        }
        if (itemId == R.id.item_downloadlocation) {
            Context context = anchorView.getContext();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Points at the LiteDownloader folder on external storage with a wildcard type, so the
            // chooser offers apps that may browse it.
            intent.setDataAndType(Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/LiteDownloader/"), "resource/*");
            context.startActivity(Intent.createChooser(intent, "Open folder"));
            return true;
        }

        return false;
    }
}
