/*
 * Puts a video surface and a set of controls in a RelativeLayout to play video ads, and passes
 * playback actions and events to a PlaybackListener. The first constructor picks instream or
 * fullscreen controls by ad type. The second uses AdVideoControls anchored to the video view. With
 * a null context no views are built, and the methods that null-check the view or controls then do
 * nothing or return 0. notifyListenerPosition and resumeAd cast the listener to BaseVideoAdView,
 * so it must be one when they are used.
 */
package ads.core;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;
import sdk.ads.internal.core.AdManagerApp;

public class VideoAdPlayer implements VideoControls.ControlsListener, VideoControls.ControlsCallbacks, VideoSurfaceView.SurfaceListener {
    public static final String TAG = "e7";
    public int savedSeekPosition = -1;
    public PlaybackListener listener;
    public RelativeLayout container;
    public VideoSurfaceView videoView;
    public VideoControls controls;
    public boolean isPrepared = false;
    public boolean isMuted = false;

    /**
     * Receives events from the player. The only call made on it in this class is onComplete; the
     * other events are left to the listener's own code.
     */
    public interface PlaybackListener {
        void onAdSkipped(String url);

        void onClose();

        void onComplete();

        void onPause();

        void onProgress(String event, float position, float oldPosition);

        void onResume();

        void onTrackEvent(String event, int playbackPosition, int duration);

        void onUrlOpened(String url);
    }

    /**
     * For any ad type other than instream or fullscreen, controls stay null and only the video
     * view is added. Fullscreen controls also become the video view's media controller; instream
     * controls do not.
     */
    public VideoAdPlayer(Context context, VideoAd.AdType adType, List<NativeAsset> assets, int mode, boolean skippable) {
        if (context != null) {
            this.container = new RelativeLayout(context);
            this.videoView = new VideoSurfaceView(context, this);
            if (adType.equals(VideoAd.AdType.INSTREAM)) {
                this.controls = new InstreamControls(context, this, assets);
            } else if (adType.equals(VideoAd.AdType.FULLSCREEN)) {
                this.controls = new FullscreenControls(context, this, assets, mode, skippable);
                this.videoView.setMediaController(this.controls);
            }
            // match parent, centered in parent
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.container.addView(this.videoView, params);
        }
    }

    public VideoAdPlayer(Context context) {
        if (context != null) {
            this.container = new RelativeLayout(context);
            this.videoView = new VideoSurfaceView(context, this);
            this.controls = new AdVideoControls(context, this);
            // match parent, centered in parent
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.container.addView(this.videoView, params);
            // The controls are anchored to the video view before they are set as its media
            // controller, so the controls have a view to attach to.
            this.controls.setAnchorView(this.videoView);
            this.videoView.setMediaController(this.controls);
        }
    }

    /**
     * The listener must be a BaseVideoAdView or the cast fails. Playback is paused before the
     * position is reported.
     */
    public final void notifyListenerPosition(int position) {
        if (listener != null) {
            pausePlayback();
            ((BaseVideoAdView) listener).onPlaybackPosition(position);
        }
    }

    /**
     * The update is posted to the main handler so the controls change on the main thread. The
     * controls field is read when the runnable runs, not when it is posted, so a null at that time
     * skips the update.
     */
    public final void updateControlsProgress(final int progress) {
        AdManagerApp.getInstance().postOnMainHandler(new SafeRunnable() {
            @Override
            public final void execute() {
                VideoControls controller = VideoAdPlayer.this.controls;
                if (controller != null) {
                    controller.updateProgress(progress);
                }
            }
        });
    }

    /**
     * Returns 0 when no video view was built, so callers get a number and no exception.
     */
    public final int getPlaybackPosition() {
        if (this.videoView != null) {
            return this.videoView.getCurrentPosition();
        }
        return 0;
    }

    public final boolean isAdPlaying() {
        return this.videoView != null && this.videoView.adPlaying;
    }

    /**
     * Returns 0 when no video view exists, the same fallback as getPlaybackPosition.
     */
    public final int getVolume() {
        if (this.videoView != null) {
            return this.videoView.getVolume();
        }
        return 0;
    }

    public final void notifyComplete() {
        PlaybackListener playbackListener = this.listener;
        if (playbackListener != null) {
            playbackListener.onComplete();
        }
    }

    /**
     * Seeking before start makes playback begin at position rather than at the old position.
     */
    public final void seekAndPlay(int position) {
        if (this.videoView != null) {
            this.videoView.seekTo(position);
            this.videoView.start();
        }
        // The controls are shown again only when they are AdVideoControls. Other controls are left
        // as they are.
        if (this.controls != null && (this.controls instanceof AdVideoControls)) {
            this.controls.show();
        }
    }

    /**
     * Acts on the ad view's own VideoAdPlayer, not on this one. It does nothing while that video is
     * already playing, so repeated calls do not jump back to the saved position.
     */
    public final void resumeAd() {
        PlaybackListener playbackListener = this.listener;
        if (playbackListener != null) {
            BaseVideoAdView adView = (BaseVideoAdView) playbackListener;
            // The resume point comes from the ad object's saved video state. For example, a
            // seekPosition of 5000 makes the ad view's player seek to 5000 and then start.
            int position = adView.getAdController().adObject.getVideoState().seekPosition;
            VideoAdPlayer adViewPlayer = adView.videoPlayer;
            // The ad view's player must have a video view, since isPlaying is called on it
            // directly.
            if (adViewPlayer != null && !adViewPlayer.videoView.isPlaying()) {
                adView.getAdObject().notifyResume();
                adView.videoPlayer.seekAndPlay(position);
                adView.videoPlayer.updateControlsProgress(adView.getViewParams());
                // Clearing isPaused only after playback restarts keeps the ad view marked as
                // paused if this branch is skipped.
                adView.isPaused = false;
            }
        }
    }

    /**
     * Any Throwable from the reset or the finalize call is logged and not rethrown, so releasing
     * never throws.
     */
    public final void releasePlayer() {
        if (this.videoView != null) {
            try {
                this.videoView.resetState();
                this.videoView.finalize();
            } catch (Throwable th) {
                SdkLog.log(Log.ERROR, TAG, "Error during videoview reset" + th.getMessage());
            }
        }
    }

    public final void pausePlayback() {
        if (this.videoView != null) {
            this.videoView.pause();
        }
    }

    /**
     * The controls are told about the pause even when nothing is playing. The video view is paused
     * and reset only while it is playing.
     */
    public final void suspendPlayback() {
        if (this.controls != null) {
            this.controls.onVideoPaused();
        }
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.pause();
            this.videoView.resetState();
        }
    }
}
