/*
 * Builds a new NativeVideoView for a native ad and puts it into the given container in place of
 * any earlier video view. Whether the old view was playing and whether it was in full-screen mode
 * both carry over to the new one. The player is pointed at the URL from position 0, paused, marked
 * as not prepared and wired to its media controls, then started if requested. A zero-size, hidden
 * SurfaceView is added before the video view, and layout is requested after each addition.
 */
package ads.core;

import android.net.Uri;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class VideoAdPlacementTask extends SafeRunnable {
    public final String videoUrl;
    public final boolean startPlayback;
    public final ViewGroup container;
    public final NativeAd adView;

    public VideoAdPlacementTask(NativeAdLoader loader, NativeAd adView, String videoUrl, boolean startPlayback, ViewGroup container) {
        this.adView = adView;
        this.videoUrl = videoUrl;
        this.startPlayback = startPlayback;
        this.container = container;
    }

    @Override
    public final void execute() {
        final NativeVideoView videoView = new NativeVideoView(this.adView.getContext(), this.adView);

        // Captured before the old view is discarded, so the playing state survives the swap.
        boolean isPlaying = false;

        // The old view is taken out of the container and emptied before the reference is replaced.
        if (adView.nativeVideo != null) {
            this.container.removeView(adView.nativeVideo);
            adView.nativeVideo.removeAllViews();
            isPlaying = adView.nativeVideo.isPlaying();
            videoView.setFullScreenModeActive(adView.nativeVideo.isFullScreen());
            adView.nativeVideo = null;
        }

        adView.nativeVideo = videoView;
        adView.nativeVideo.setVideoUrl(videoUrl);
        adView.videoController = adView.nativeVideo.getVideoController();

        {
            VideoAdPlayer player = adView.videoController;

            // With a null URL, the player's earlier source and position are left as they were.
            if (videoUrl != null && player.videoView != null) {
                player.videoView.startPosition = 0;
                player.videoView.videoUri = Uri.parse(videoUrl);
            }

            player.pausePlayback();

            {
                final VideoSurfaceView view = player.videoView;

                if (view != null) {
                    view.keepAlive = true;
                }
            }

            player.isPrepared = false;

            player.controls.show();
            player.controls.setAnchorView(player.videoView);
            player.videoView.setMediaController(player.controls);
        }

        // A view that was playing is put back into full screen and resumed; its full-screen flag
        // was already copied when the new view was set up.
        if (isPlaying) {
            adView.nativeVideo.enterFullScreen();
            adView.nativeVideo.resumeVideo();
        }

        // Click handling is turned off so that touches go to NativeAdTouchListener.
        if (adView.nativeVideo != null && adView.videoController != null) {
            adView.nativeVideo.setClickable(false);
            adView.nativeVideo.setOnTouchListener(new NativeAdTouchListener(adView));
        } else {
            SdkLog.log(Log.ERROR, NativeAd.TAG, "NativeVideoAd or VideoController not ready");
        }

        // Playback starts through the new view's own controller.
        if (this.startPlayback) {
            videoView.getVideoController().videoView.start();
        }

        final SurfaceView dummySurface = new SurfaceView(adView.getContext());

        this.container.addView(dummySurface, new RelativeLayout.LayoutParams(0, 0));

        // Gone, so the zero-size surface takes no layout space.
        dummySurface.setVisibility(View.GONE);
        this.container.requestLayout();

        this.container.addView(videoView);
        this.container.requestLayout();
    }
}
