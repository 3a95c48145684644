/*
 * Whether or not the sheet is already showing, a tap shows it, copies this row's position into the
 * owner's lastPosition, and installs new delete and share listeners on the activity's static
 * layouts. Those listeners read lastPosition only when they are tapped, so the most recent menu
 * tap decides which record they act on.
 */
package app.adapter;

import android.view.View;

import com.norroro.social.network.allinone.activities.PinnedRecordListActivity;

/**
 * Opens the bottomSheet menu and points its shared delete and share layouts at this row.
 */
public class RecordMenuClickListener implements View.OnClickListener {
    public final LinkAdapter2 owner;
    /**
     * Set when the listener is built during binding and copied into lastPosition on each tap.
     */
    public final int position;

    public RecordMenuClickListener(LinkAdapter2 linkAdapter2, int position) {
        this.owner = linkAdapter2;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(!owner.bottomSheet.isShowing()) {
            owner.bottomSheet.show();
            owner.records.get(position).getId();
            // This has to be set before the delete or share layouts are tapped, because their
            // listeners read it at that moment.
            owner.lastPosition = position;
            PinnedRecordListActivity.deleteLayout.setOnClickListener(new RecordDeleteClickListener(owner));

            PinnedRecordListActivity.shareLayout.setOnClickListener(new RecordShareClickListener(owner));

        }
        else{

            owner.bottomSheet.show();

            owner.records.get(position).getId();
            owner.lastPosition = position;
            PinnedRecordListActivity.deleteLayout.setOnClickListener(new RecordDeleteClickListener(owner));

            PinnedRecordListActivity.shareLayout.setOnClickListener(new RecordShareClickListener(owner));
        }
    }
}
