/*
 * Deletes the pinned record at the owner's lastPosition from the database and from the in-memory
 * list, then refreshes PinnedRecordListActivity's static adapter and shows a toast before hiding
 * the bottom sheet. It depends on lastPosition having been set by a menu tap and on the activity's
 * static adapter and emptyView being set up.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.activities.PinnedRecordListActivity;

import java.util.Objects;

public class RecordDeleteClickListener implements View.OnClickListener {
    public final LinkAdapter2 owner;

    public RecordDeleteClickListener(LinkAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(owner);
        Bundle bundle = new Bundle();
        // The analytics event is logged with an empty bundle before anything is deleted.
        owner.analytics.logEvent("delete_from_list",bundle);

        // The database delete is keyed by link and runs before remove(), which would shift the
        // indices and change which record lastPosition points to.
        Lite.database.pinToListDao().deleteRecordByLink(owner.records.get(owner.lastPosition).getLink());
        owner.records.remove(owner.lastPosition);
        PinnedRecordListActivity.adapter.notifyItemRemoved(owner.lastPosition);
        PinnedRecordListActivity.adapter.notifyDataSetChanged();
        Toast.makeText(owner.context, "Deleted from your List", Toast.LENGTH_SHORT).show();
        // Once the last record is gone, the activity's empty view is shown.
        if(owner.records.size() < 1){
            PinnedRecordListActivity.emptyView.setVisibility(View.VISIBLE);
        }
        owner.bottomSheet.hide();
    }
}
