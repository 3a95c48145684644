package app.download;

import android.view.View;

import com.taltatia.pintolisttwainlabs.AllDownloader;

public class DismissClickListener implements View.OnClickListener {

    public DismissClickListener(AllDownloader downloader) {
    }

    @Override
    public void onClick(View v) {
        // Dismissed, as the next link builds a new sheet.
        AllDownloader.bottomSheetDialog.dismiss();
    }
}
