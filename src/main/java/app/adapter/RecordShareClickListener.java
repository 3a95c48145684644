/*
 * Logs a "share_from_list" event and then shares the link of the record at the owner's
 * lastPosition as plain text through the system chooser. lastPosition must already point at a
 * valid record, and RecordMenuClickListener sets it before installing this listener.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

public class RecordShareClickListener implements View.OnClickListener {
    public final LinkAdapter2 owner;

    public RecordShareClickListener(LinkAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(owner);
        Bundle bundle = new Bundle();
        owner.analytics.logEvent("share_from_list",bundle);

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,owner.records.get(owner.lastPosition).getLink());
        // Wrapping the intent in a chooser makes the system show the app picker on every share
        // instead of using a remembered default.
        owner.context.startActivity(Intent.createChooser(shareIntent, "Share..."));
    }
}
