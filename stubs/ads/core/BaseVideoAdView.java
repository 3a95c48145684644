// Stand-in for the Flurry Ads SDK's ad view base: holds the ad object and its video player, and reports playback.
package ads.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;


import java.util.Map;

public class BaseVideoAdView extends RelativeLayout implements VideoAdPlayer.PlaybackListener {
    public final AdObject adObject;
    public VideoAdPlayer videoPlayer;
    public boolean isPaused;
    public final Action nativeAdKey = new Action() {
        @Override
        public void run() {
            updateVisibility();
        }
    };
    public final Action trackingViewKey = new Action() {
        @Override
        public void run() {
            onAdPause();
        }
    };

    public BaseVideoAdView(Context context, AdObject adObject, ViewHost.ViewCallback callback) {
        super(context);
        this.adObject = adObject;
    }

    public AdObject getAdObject() {
        return adObject;
    }

    public AdController getAdController() {
        return adObject.getAdController();
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public Uri toUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public void setVideoUri(Uri uri) {
        if (videoPlayer != null && videoPlayer.videoView != null) {
            videoPlayer.videoView.videoUri = uri;
        }
    }

    public void updateVisibility() {
        if (videoPlayer != null && videoPlayer.container != null) {
            videoPlayer.container.setVisibility(isShown() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void notifyEvent(AdEventType type, Map<String, String> params) {
        SdkUtils.fireAdEvent(type, params, getContext(), adObject, getAdController(), 0);
    }

    public void onPlaybackPosition(int position) {
        getAdController().adObject.getVideoState().seekPosition = position;
    }

    public void onAdStart(String guid) {
        isPaused = false;
    }

    public void onAdEnd(String guid) {
    }

    public void onAdReset() {
    }

    public void onVisibilityChanged(int visibility) {
    }

    public void onAdPause() {
        isPaused = true;
    }

    public void resumeAutoPlay() {
    }

    public void onProgressUpdate(String guid, float duration, float progress) {
    }

    public int getViewParams() {
        return 0;
    }

    public void attachVideoView() {
    }

    @Override
    public void onAdSkipped(String url) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onComplete() {
        onAdEnd(null);
    }

    @Override
    public void onPause() {
        onAdPause();
    }

    @Override
    public void onProgress(String event, float position, float oldPosition) {
    }

    @Override
    public void onResume() {
        isPaused = false;
    }

    @Override
    public void onTrackEvent(String event, int playbackPosition, int duration) {
    }

    @Override
    public void onUrlOpened(String url) {
    }

    /** Tracking rule: ready while the view is shown. */
    public class ShownRule implements StateCheck {
        @Override
        public boolean isReady() {
            return isShown();
        }

        @Override
        public boolean isClosed() {
            return !isAttachedToWindow();
        }
    }

    /** Tracking rule: ready once the view is no longer shown. */
    public class HiddenRule implements StateCheck {
        @Override
        public boolean isReady() {
            return !isShown();
        }

        @Override
        public boolean isClosed() {
            return !isAttachedToWindow();
        }
    }
}
