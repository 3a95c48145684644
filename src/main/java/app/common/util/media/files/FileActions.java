/*
 * Both public methods build an intent carrying a FileProvider content URI for the file and the
 * file's MIME type. They grant the receiving app read access to that URI and hand the intent to
 * the system chooser.
 */
package app.common.util.media.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens or shares a downloaded file through the app's FileProvider (authority package + ".provider").
 */
public final class FileActions {

    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriFor(context, file), mimeType(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Open with"));
    }

    public static void shareFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType(file));
        intent.putExtra(Intent.EXTRA_STREAM, uriFor(context, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share via:"));
    }

    private static Uri uriFor(Context context, File file) {
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths the
        // provider is configured to share.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    private static String mimeType(File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()));
        return type != null ? type : "video/*";
    }
}
