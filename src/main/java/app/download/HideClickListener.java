package app.download;

import android.view.View;

import com.taltatia.pintolisttwainlabs.AllDownloader;

public class HideClickListener implements View.OnClickListener {
    public HideClickListener(AllDownloader downloader) {
    }

    @Override
    public void onClick(View v) {
        // Hides the shared static sheet without dismissing it; the running download dismisses it.
        AllDownloader.bottomSheetDialog.hide();
    }
}
