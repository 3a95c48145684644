/*
 * RecyclerView adapter over a list of video files. Each row is bound with the name, size,
 * duration, date and thumbnail, and its play, share, WhatsApp and menu buttons get listeners that
 * carry the file. The list is a public mutable field that the rename and delete handlers change
 * directly before they call notifyDataSetChanged. Reading the metadata and decoding the thumbnail
 * happen on the binding thread, for each row as it is bound.
 */
package app.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltatia.pintolisttwainlabs.AllDownloader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import snap.messenger.snapchat.R;

public class VideoListAdapter
        extends RecyclerView.Adapter {
    /**
     * Shared with the listeners, which clear, refill or remove entries and then notify this
     * adapter.
     */
    public ArrayList<File> videoFiles;
    /**
     * Set from the AllDownloader given to the constructor; the share listeners use it to start
     * activities.
     */
    public Context context;

    @Override
    public int getItemCount() {
        return this.videoFiles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        SimpleDateFormat dateFormat;
        Bitmap bitmap;
        VideoViewHolder vh = (VideoViewHolder) holder;
        final int position = adapterPosition;
        final File file = this.videoFiles.get(position);
        vh.nameView.setText(file.getName());

        String sizeText;
        try {
            sizeText = DownloadUtils.formatSize(file.length());
        } catch (Exception exception) {
            exception.printStackTrace();
            sizeText = "";
        }

        vh.sizeView.setText(sizeText);
        // Creates a player only to read the duration and releases it at once, so no bind keeps a
        // player open.
        MediaPlayer player = MediaPlayer.create(this.context, Uri.parse(String.valueOf(file)));
        // null for a file that the player can't open: it shows a duration of 0.
        int duration = player == null ? 0 : player.getDuration();
        if (player != null) player.release();
        // Shows minutes and leftover seconds without padding: for example, 125000 ms gives "2 : 5
        // ".
        vh.durationView.setText(String.format("%d : %d ", TimeUnit.MILLISECONDS.toMinutes(duration), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));
        // Returns null for a file it can't decode, which leaves the image view empty.
        bitmap = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
        vh.thumbnailView.setImageBitmap(bitmap);
        vh.moreButton.setOnClickListener(new VideoMenuClickListener(this, file));
        // Reset first because holders are reused; only the last row shows nullAdView, so a
        // recycled holder doesn't keep it visible.
        vh.nullAdView.setVisibility(View.GONE);
        if (position == this.videoFiles.size() - 1) {
            vh.nullAdView.setVisibility(View.VISIBLE);
        }
        // Both play areas open the same file the same way.
        vh.playLayout2.setOnClickListener(new OpenVideoClickListener(this, file));
        vh.playLayout1.setOnClickListener(new OpenVideoFallbackClickListener(this, file));
        vh.shareButton.setOnClickListener(new ShareFileClickListener(this, file));
        Date date = (new Date(file.lastModified()));
        // Pattern is day, short month name, a comma, then the four-digit year, using the default
        // locale.
        dateFormat = new SimpleDateFormat("dd MMM,yyyy");
        vh.dateView.setText(dateFormat.format(date));
        vh.whatsappButton.setOnClickListener(new ShareToWhatsAppClickListener(this, file));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_data_adapter, viewGroup, false));
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public TextView nameView;
        public TextView sizeView;
        public TextView dateView;
        public TextView durationView;
        public ImageView shareButton;
        public ImageView moreButton;
        public View nullAdView;
        public RelativeLayout playLayout1;
        public RelativeLayout playLayout2;
        public ImageView whatsappButton;

        /**
         * Looks up every view of the row once, so each bind only fills them in.
         */
        public VideoViewHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(R.id.videothumbnail);
            moreButton = view.findViewById(R.id.more);
            shareButton = view.findViewById(R.id.share);
            whatsappButton = view.findViewById(R.id.whatsapp);
            playLayout1 = view.findViewById(R.id.playvideo1);
            playLayout2 = view.findViewById(R.id.playvideo2);
            nullAdView = view.findViewById(R.id.nulladd);
            durationView = view.findViewById(R.id.videoduration);
            nameView = view.findViewById(R.id.videoname);
            sizeView = view.findViewById(R.id.size);
            dateView = view.findViewById(R.id.date);
            TextView typeBadge = view.findViewById(R.id.type);
        }
    }

    /**
     * The list is stored as given, so the caller, this adapter and the listeners all share the
     * same list.
     */
    public VideoListAdapter(AllDownloader downloader, ArrayList<File> files) {
        this.videoFiles = files;
        this.context = downloader;
    }
}
