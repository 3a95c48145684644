/*
 * A RecyclerView adapter for saved links held as PinnedEntry items. Each row shows the website,
 * title, save date and an optional thumbnail, and gets click listeners built from this adapter and
 * the row position. setupActions wires PinnedActivity's static delete and share views to the
 * position and itemId fields, so those fields must point at the chosen entry before either view is
 * clicked. Deleting removes the entry from the MYPinnedDatabase table in PinToList.db by id, then
 * from the list and from PinnedActivity.adapter, and shows the empty message once the list is
 * empty.
 */
package com.taltatia.pintolisttwainlabs;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.download.PinnedLinkClickListener;
import app.download.LinkClickListener;
import app.download.LinkMenuClickListener;
import app.download.PinnedEntry;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import snap.messenger.snapchat.R;

public class LinkAdapter extends RecyclerView.Adapter {


    public Context context;
    public List<PinnedEntry> items;
    /**
     * The index that both actions in setupActions apply to; the position parameter of
     * onBindViewHolder does not change it.
     */
    public int position;
    /**
     * The database id of the entry to delete, matched against the id column.
     */
    public String itemId;
    /**
     * Copied from PinnedActivity.bottomSheet when the adapter is built, so a sheet that
     * PinnedActivity creates later is not the one hidden after a delete.
     */
    public BottomSheetDialog bottomSheet = PinnedActivity.bottomSheet;

    /**
     * Null until the first bind, and both action handlers call logEvent on it.
     */
    public FirebaseAnalytics analytics;


    public LinkAdapter(Context context, List<PinnedEntry> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Must run after PinnedActivity's views exist; calling it again replaces the two listeners.
     */
    public final void setupActions() {
        PinnedActivity.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //action for deleting a link
                Bundle bundle = new Bundle();
                analytics.logEvent("delete_from_list", bundle);
                // The database is opened and closed again on every delete.
                SQLiteDatabase sqLiteDatabase = context.openOrCreateDatabase("PinToList.db", Context.MODE_PRIVATE, null);
                sqLiteDatabase.delete("MYPinnedDatabase", "id=?", new String[]{itemId});
                sqLiteDatabase.close();

                // Example: with three items and position 1, the list drops to two, the row is
                // removed, and the full rebind gives later rows their new positions in their
                // listeners.
                items.remove(position);
                PinnedActivity.adapter.notifyItemRemoved(position);
                PinnedActivity.adapter.notifyDataSetChanged();
                Toast.makeText(context, "Deleted from your List", Toast.LENGTH_SHORT).show();

                if (items.size() < 1) {
                    PinnedActivity.emptyMessageLayout.setVisibility(View.VISIBLE);
                }

                bottomSheet.hide();
            }
        });
        PinnedActivity.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //action for sharing a link
                Bundle bundle = new Bundle();
                analytics.logEvent("share_from_list", bundle);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Shares the link of the entry at position as plain text through the system
                // chooser.
                sendIntent.putExtra(Intent.EXTRA_TEXT, items.get(position).link);
                context.startActivity(Intent.createChooser(sendIntent, "Share..."));
            }
        });
    }


    /**
     * Every row uses the same layout, so the view type plays no part.
     */
    public LinkViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_link_adapter, parent, false);
        return new LinkViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LinkViewHolder linkViewHolder = (LinkViewHolder) holder;
        linkViewHolder.websiteText.setText(items.get(position).website);
        linkViewHolder.linkText.setText(items.get(position).title);
        String dateString = "Saved " + items.get(position).date;
        linkViewHolder.dateText.setText(dateString);
        byte[] image = items.get(position).image;
        if (image != null) {
            // decodeByteArray returns null for bytes it cannot decode, which clears the image just
            // as the null branch does.
            Bitmap imageBitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            linkViewHolder.thumbnailImage.setImageBitmap(imageBitmap);
        } else {
            // A recycled row must not keep the image of the entry it showed before.
            linkViewHolder.thumbnailImage.setImageDrawable(null);
        }

        // Rows are reused, so the view is reset to GONE first and shown only on the last row.
        linkViewHolder.nullAddView.setVisibility(View.GONE);

        if (position == items.size() - 1) {
            linkViewHolder.nullAddView.setVisibility(View.VISIBLE);
        }

        // getInstance returns the same instance every time, so this only makes sure the field is
        // set before a delete or share.
        analytics = FirebaseAnalytics.getInstance(context);
        // Each listener keeps the position from bind time; the notifyDataSetChanged after a delete
        // rebinds the rows, so those positions stay current.
        linkViewHolder.itemLayout.setOnClickListener(new PinnedLinkClickListener(this, position));

        linkViewHolder.thumbnailImage.setOnClickListener(new LinkClickListener(this, position));
        linkViewHolder.optionButton.setOnClickListener(new LinkMenuClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder {
        public TextView linkText, websiteText, dateText;
        public View nullAddView;
        public LinearLayout itemLayout;
        public ImageView thumbnailImage, optionButton;

        public LinkViewHolder(View itemView) {
            super(itemView);
            linkText = itemView.findViewById(R.id.link);
            websiteText = itemView.findViewById(R.id.website);
            dateText = itemView.findViewById(R.id.date);
            nullAddView = itemView.findViewById(R.id.nulladd);
            RelativeLayout mainLayout = itemView.findViewById(R.id.mainlyout);

            optionButton = itemView.findViewById(R.id.option);
            itemLayout = itemView.findViewById(R.id.layout);
            thumbnailImage = itemView.findViewById(R.id.thumnailimg);
        }
    }


}
