package app.download;

import android.view.View;

import com.taltatia.pintolisttwainlabs.AllDownloader;

public class DismissClickListener implements View.OnClickListener {

    public DismissClickListener(AllDownloader downloader) {
    }

    @Override
    public void onClick(View v) {
        // hide() keeps the static sheet for reuse instead of dismissing it.
        AllDownloader.bottomSheetDialog.hide();
    }
}
