/*
 * Click handler that offers one video to WhatsApp through a chooser, exposing the file as a
 * FileProvider content URI with read access granted.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareToWhatsAppClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final File file;

    public ShareToWhatsAppClickListener(VideoListAdapter videoListAdapter, File file) {
        this.adapter = videoListAdapter;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        Context context = this.adapter.context;
        // The authority is the package name plus ".provider" and must match a FileProvider the app
        // declares; if it doesn't, getUriForFile throws.
        Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", this.file);
        intent.setPackage("com.whatsapp");
        // Grants the receiving app read access to that URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        // If no installed activity accepts the intent, for example when WhatsApp is absent, the
        // click does nothing.
        if (intent.resolveActivityInfo(this.adapter.context.getPackageManager(), 0) != null) {
            this.adapter.context.startActivity(Intent.createChooser(intent, "Share via:"));
        }
    }
}
