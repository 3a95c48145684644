/*
 * Runnable that replaces the progress dialog with a non-cancelable download bottom sheet that is
 * already in its downloading state, then starts the download. It stores the new dialog in
 * AllDownloader's static field and the sheet's views in the downloader's fields, so other code
 * that uses those fields works on this sheet from then on. The views are bound before any of them
 * is used, and the download starts only after the sheet is shown.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;

import com.taltatia.pintolisttwainlabs.AllDownloader;
import com.squareup.picasso.Picasso;

import snap.messenger.snapchat.R;

public final class ShowDownloadProgressTask
        implements Runnable {

    public final AllDownloader downloader;
    public final int fileSizeMb;
    public final String downloadUrl;
    public final String thumbnailUrl;
    public final String fileName;

    @Override
    public final void run() {
        AllDownloader downloaderInstance = this.downloader;
        String thumbUrl = this.thumbnailUrl;
        String videoTitle = this.fileName;
        int sizeMB = this.fileSizeMb;
        String videoUrl = this.downloadUrl;


        // Closes the shared progress dialog first so it does not stay on screen under the sheet.
        ProgressDialogHelper.hideProgressDialog();
        LayoutInflater inflater = downloaderInstance.getLayoutInflater();
        View bottomSheetView = inflater.inflate(R.layout.bottomsheet_download, null);
        AllDownloader.bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(downloaderInstance);
        AllDownloader.bottomSheetDialog.setContentView(bottomSheetView);

        // Each lookup replaces the field set by any earlier sheet, so later progress and button
        // updates reach this sheet's views.
        downloaderInstance.downloadButton = bottomSheetView.findViewById(R.id.dwnloadbtn);
        downloaderInstance.fileNameText = bottomSheetView.findViewById(R.id.filename);
        downloaderInstance.downloadTaskLayout = bottomSheetView.findViewById(R.id.dwnloadtskbtn);
        downloaderInstance.fileSizeText = bottomSheetView.findViewById(R.id.filesize);
        downloaderInstance.closeButton = bottomSheetView.findViewById(R.id.closebtm);
        downloaderInstance.thumbnailImage = bottomSheetView.findViewById(R.id.filethumbnail);
        downloaderInstance.progressBar = bottomSheetView.findViewById(R.id.downloadeprogress);
        downloaderInstance.cancelButton = bottomSheetView.findViewById(R.id.cancelbtn);
        downloaderInstance.pauseButton = bottomSheetView.findViewById(R.id.pausebtn);
        // An exception while setting the name or starting the thumbnail load is swallowed, so a
        // bad thumbnail URL does not stop the sheet from showing; a null URL leaves the thumbnail
        // as the layout defines it.
        try {
            // The name shows whether or not the video has a thumbnail.
            downloaderInstance.fileNameText.setMaxLines(1);
            downloaderInstance.fileNameText.setText(videoTitle);
            if (thumbUrl != null) {
                Picasso.get().load(thumbUrl).into(downloaderInstance.thumbnailImage);
            }
        }
        catch (Exception exception) {
        }
        // Size 0 shows "0 MB" here, with no "<1 MB" case, but the size view is hidden a few lines
        // below anyway.
        downloaderInstance.fileSizeText.setText(sizeMB + " MB");
        AllDownloader.bottomSheetDialog.setCancelable(false);
        AllDownloader.bottomSheetDialog.setCanceledOnTouchOutside(false);
        AllDownloader.bottomSheetDialog.show();
        // The task row and progress bar show, the download button and size hide.
        downloaderInstance.downloadTaskLayout.setVisibility(View.VISIBLE);
        downloaderInstance.downloadButton.setVisibility(View.GONE);
        downloaderInstance.progressBar.setVisibility(View.VISIBLE);
        downloaderInstance.fileSizeText.setVisibility(View.GONE);

        // DownloadTask is an inner class of AllDownloader, so it needs the qualified new; the
        // download URL is its only argument.
        downloaderInstance.new DownloadTask(downloaderInstance).execute(new String[]{videoUrl});
        downloaderInstance.closeButton.setOnClickListener(new HideClickListener(downloaderInstance));
    }

    public ShowDownloadProgressTask(AllDownloader downloader, String thumbnailUrl, String fileName, int fileSizeMb, String downloadUrl) {
        this.downloader = downloader;
        this.thumbnailUrl = thumbnailUrl;
        this.fileName = fileName;
        this.fileSizeMb = fileSizeMb;
        this.downloadUrl = downloadUrl;
    }
}
