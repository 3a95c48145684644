/*
 * Starts a download of the given url when clicked. It swaps the download button and file size text
 * for the task layout and a progress bar. It then asks Dexter for read and write external storage
 * permission on the calling thread. StoragePermissionListener gets the result and starts the
 * download task, and PermissionErrorToastListener gets any request error.
 */
package app.download;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.taltatia.pintolisttwainlabs.AllDownloader;

public class DownloadClickListener implements View.OnClickListener {
    public final AllDownloader downloader;
    public final String url;

    public DownloadClickListener(AllDownloader downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        downloader.downloadTaskLayout.setVisibility(View.VISIBLE);
        downloader.downloadButton.setVisibility(View.GONE);
        downloader.progressBar.setVisibility(View.VISIBLE);
        downloader.fileSizeText.setVisibility(View.GONE);

        Dexter.withActivity(downloader)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new StoragePermissionListener(downloader, url))
                .withErrorListener(new PermissionErrorToastListener(downloader))
                .onSameThread()
                .check();
    }
}
