package app;

import com.norroro.social.network.allinone.models.yvideos.YVideos;

import java.util.List;

/**
 * Stores the fetched videos and stamps last_videos_fetch_date.
 */
public class VideosCallback extends FeedCallback<List<YVideos>> {
    public VideosCallback() {
        super("last_videos_fetch_date");
    }
}
