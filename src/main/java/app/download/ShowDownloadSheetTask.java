package app.download;

import android.view.View;

import com.taltatia.pintolisttwainlabs.AllDownloader;
import com.squareup.picasso.Picasso;

import snap.messenger.snapchat.R;

/**
 * Displays a bottom sheet dialog allowing users to initiate a download task for a provided file.
 * The sheet includes the file's name, size, and a thumbnail, as well as options for starting the download or dismissing the dialog.
 * Ensures that the thumbnail is loaded if available and updates the UI elements accordingly.
 */
public final class ShowDownloadSheetTask implements Runnable {

    public final AllDownloader downloader;
    public final int fileSizeMb;
    public final String downloadUrl;
    public final String thumbnailUrl;
    public final String fileName;

    /**
     * Touches views, so this must run on the UI thread that owns the downloader's window.
     */
    @Override
    public final void run() {
        AllDownloader downloader = this.downloader;
        String thumbnailUrl = this.thumbnailUrl;
        String fileName = this.fileName;
        int fileSize = this.fileSizeMb;
        String downloadUrl = this.downloadUrl;

        // Hides any progress dialog before the sheet appears, so both are not on screen together.
        ProgressDialogHelper.hideProgressDialog();
        View bottomSheetView = downloader.getLayoutInflater().inflate(R.layout.bottomsheet_download, null);
        // The dialog lives in a static field, so each run replaces the sheet held there before.
        AllDownloader.bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(downloader);
        AllDownloader.bottomSheetDialog.setContentView(bottomSheetView);


        // These views are stored on the downloader and overwrite those from any earlier sheet.
        downloader.downloadButton = bottomSheetView.findViewById(R.id.dwnloadbtn);
        downloader.fileNameText = bottomSheetView.findViewById(R.id.filename);
        downloader.downloadTaskLayout = bottomSheetView.findViewById(R.id.dwnloadtskbtn);
        downloader.fileSizeText = bottomSheetView.findViewById(R.id.filesize);
        downloader.closeButton = bottomSheetView.findViewById(R.id.closebtm);
        downloader.thumbnailImage = bottomSheetView.findViewById(R.id.filethumbnail);
        downloader.progressBar = bottomSheetView.findViewById(R.id.downloadeprogress);
        downloader.cancelButton = bottomSheetView.findViewById(R.id.cancelbtn);
        downloader.pauseButton = bottomSheetView.findViewById(R.id.pausebtn);

        try {
            // The name shows whether or not the video has a thumbnail.
            downloader.fileNameText.setMaxLines(1);
            downloader.fileNameText.setText(fileName);
            if (thumbnailUrl != null) {
                Picasso.get().load(thumbnailUrl).into(downloader.thumbnailImage);
            }
        } catch (Exception e) {

        }

        // A zero size prints "<1 MB"; any other value prints as is, e.g. 12 gives "12 MB".
        if (fileSize == 0) {
            downloader.fileSizeText.setText("<1 MB");
        } else {
            downloader.fileSizeText.setText(fileSize + " MB");
        }
        // Neither back nor an outside touch closes the sheet; only the close button's listener
        // does.
        AllDownloader.bottomSheetDialog.setCancelable(false);
        AllDownloader.bottomSheetDialog.setCanceledOnTouchOutside(false);
        AllDownloader.bottomSheetDialog.show();
        // Listeners are attached after show(), which works because clicks only arrive once the
        // sheet is visible.
        downloader.downloadButton.setOnClickListener(new DownloadClickListener(downloader, downloadUrl));
        downloader.closeButton.setOnClickListener(new DismissClickListener(downloader));
    }

    public ShowDownloadSheetTask(AllDownloader downloader, String thumbnailUrl, String fileName, int fileSizeMb, String downloadUrl) {
        this.downloader = downloader;
        this.thumbnailUrl = thumbnailUrl;
        this.fileName = fileName;
        this.fileSizeMb = fileSizeMb;
        this.downloadUrl = downloadUrl;
    }
}
