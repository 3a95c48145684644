/*
 * Binds saved link records to list rows: each row shows the record's link and title, a relative
 * "Saved ... ago" age, and an app icon loaded with Glide or a placeholder. The adapter reads
 * straight from the records list it was given, so that list sets what getItemCount reports and
 * what each bind shows. Each bind attaches three click listeners that receive this adapter and the
 * bound position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.TimeUnits;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norroro.social.network.allinone.activities.PinnedRecordListActivity;
import com.norroro.social.network.allinone.models.PinToListRecord;

import java.util.Date;
import java.util.List;

import snap.messenger.snapchat.R;

public class LinkAdapter2 extends RecyclerView.Adapter<LinkAdapter2.LinkViewHolder> {

    public List<PinToListRecord> records;
    /**
     * Taken from the activity's static field when the adapter is built; a later reassignment of
     * that field is not seen here.
     */
    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    public Context context;
    public FirebaseAnalytics analytics;
    public int lastPosition;

    public LinkAdapter2(Context context, List<PinToListRecord> records) {
        this.bottomSheet = PinnedRecordListActivity.bottomSheet;
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        // The records list must be non-null; it is the very list passed to the constructor, so
        // changes made to it elsewhere show up here.
        return this.records.size();
    }

    @Override
    public void onBindViewHolder(LinkViewHolder linkViewHolder, int position) {
        linkViewHolder.websiteText.setText(this.records.get(position).getLink());
        linkViewHolder.linkText.setText(this.records.get(position).getTitle());
        // Age of the record in the first unit that fits, e.g. "3 hours ago"
        long elapsed = new Date().getTime() - this.records.get(position).getDate();
        StringBuffer timeAgo = new StringBuffer();
        // Takes the first entry in TimeUnits.durations whose quotient is at least one; for example
        // an elapsed 7,500,000 against an entry of 3,600,000 gives count 2, so the plural s is
        // added, while a count of exactly 1 gets none.
        for (int unit = 0; unit < TimeUnits.durations.size(); unit++) {
            long count = elapsed / TimeUnits.durations.get(unit);
            if (count > 0L) {
                timeAgo.append(count);
                timeAgo.append(" ");
                timeAgo.append(TimeUnits.unitNames.get(unit));
                timeAgo.append(count != 1L ? "s" : "");
                timeAgo.append(" ago");
                break;
            }
        }
        // When no entry divides at least once, including a negative elapsed time from a future
        // date, the buffer stays empty and the fixed 0 seconds text is used.
        linkViewHolder.dateText.setText("Saved " + ("".equals(timeAgo.toString()) ? "0 seconds ago" : timeAgo.toString()));
        // The placeholder shows while the icon loads, and ALL keeps both the fetched and the
        // decoded image in Glide's disk cache.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.app_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL);
        // A null or empty icon URL shows the placeholder directly and starts no image load; a
        // load still pending for the row's earlier record is cancelled.
        if (this.records.get(position).getAppIconUrl() == null || this.records.get(position).getAppIconUrl().isEmpty()) {
            Glide.with(this.context).clear(linkViewHolder.thumbnailImage);
            linkViewHolder.thumbnailImage.setImageDrawable(this.context.getDrawable(R.drawable.app_placeholder));
        } else {
            RequestBuilder<Drawable> request = Glide.with(this.context).asDrawable();
            request.load(this.records.get(position).getAppIconUrl());
            request.apply(requestOptions).into(linkViewHolder.thumbnailImage);
        }
        // The nulladd view is hidden on every bind.
        linkViewHolder.nullAddView.setVisibility(View.GONE);
        // Fetches the analytics instance on each bind and stores it on the adapter, the object
        // each click listener below is given.
        this.analytics = FirebaseAnalytics.getInstance(this.context);

        // Listeners keep the position as bound, so they act on whatever record sits at that index
        // in records when clicked.
        linkViewHolder.contentLayout.setOnClickListener(new RecordOpenClickListener(this, position));

        linkViewHolder.thumbnailImage.setOnClickListener(new RecordOpenDefaultColorListener(this, position));

        linkViewHolder.optionButton.setOnClickListener(new RecordMenuClickListener(this, position));
    }

    @Override
    public LinkViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so its layout params apply.
        return new LinkViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_link_adapter, viewGroup, false));
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView linkText;
        public View nullAddView;
        public ImageView optionButton;
        public LinearLayout contentLayout;
        public ImageView thumbnailImage;
        public TextView websiteText;

        /**
         * Looks up each row view once by id; an id missing from the layout leaves its field null
         * and the next bind fails on it.
         */
        public LinkViewHolder(View view) {
            super(view);
            this.linkText = view.findViewById(R.id.link);
            this.websiteText = view.findViewById(R.id.website);
            this.dateText = view.findViewById(R.id.date);
            this.nullAddView = view.findViewById(R.id.nulladd);
            RelativeLayout relativeLayout = view.findViewById(R.id.mainlyout);
            this.optionButton = view.findViewById(R.id.option);
            this.contentLayout = view.findViewById(R.id.layout);
            this.thumbnailImage = view.findViewById(R.id.thumnailimg);
        }
    }

}
