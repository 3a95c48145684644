// Stand-in for the Flurry Ads SDK's native video view: a player in a frame.
package ads.core;

import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;

/**
 * Full-screen calls only flip a flag here and open no full-screen view.
 */
public class NativeVideoView extends FrameLayout {
    public final VideoAdPlayer player;
    public boolean fullScreen;

    public NativeVideoView(Context context, NativeAd ad) {
        super(context);
        player = new VideoAdPlayer(context);
        addView(player.container);
    }

    public boolean isPlaying() {
        return player.videoView.isPlaying();
    }

    public void setFullScreenModeActive(boolean active) {
        fullScreen = active;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setVideoUrl(String url) {
        player.videoView.videoUri = Uri.parse(url);
    }

    public VideoAdPlayer getVideoController() {
        return player;
    }

    public void enterFullScreen() {
        fullScreen = true;
    }

    public void resumeVideo() {
        player.videoView.start();
    }
}
