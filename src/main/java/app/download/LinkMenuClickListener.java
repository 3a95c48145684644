package app.download;

import android.view.View;

import com.taltatia.pintolisttwainlabs.LinkAdapter;

public class LinkMenuClickListener implements View.OnClickListener {
    public final int position;
    public final LinkAdapter adapter;

    public LinkMenuClickListener(LinkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Both branches do the same: show the sheet, store the item's row id as itemId and its
        // position, then run setupActions after those are set.
        if (!adapter.bottomSheet.isShowing()) {
            adapter.bottomSheet.show();
            adapter.itemId = adapter.items.get(position).id;
            adapter.position = position;
            adapter.setupActions();
        } else {
            adapter.bottomSheet.show();
            adapter.itemId = adapter.items.get(position).id;
            adapter.position = position;
            adapter.setupActions();
        }
    }
}
