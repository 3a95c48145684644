package ads.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Video ad view.
 */
@SuppressLint("ViewConstructor")
public class VideoAdView extends BaseVideoAdView {
  /**
   * A tag that identifies this class.
   */
  public static final String CLASS_TAG = VideoAdView.class.getSimpleName();
  /**
   * Bit flags. 1 means progress passed the view threshold. 2 means progress passed 3. 4 means
   * progress passed 3000 and there is a click URL. 8 is set while autoplay is off and cleared on
   * resume or once bit 2 is set.
   */
  public int viewFlags = 0;
  public boolean hasClickUrl = false;
  /** If set, the fraction of the duration at which the reward is granted. */
  public float rewardThreshold = 0;
  /** For tracking when playback started. */
  public AtomicBoolean playbackStarted = new AtomicBoolean(false);

  /** Requires a context. */
  public VideoAdView(Context context, AdObject adObject, ViewHost.ViewCallback listener) {
    super(context, adObject, listener);
    // The superclass may already have created the player; one is only made if it is missing.
    if (videoPlayer == null) {
      videoPlayer = new VideoAdPlayer(context);
    }
    if (videoPlayer != null) {
      videoPlayer.listener = this;
    }

    // Set up autoplay.
    setAutoPlay(adObject.getAdController().adObject.adSpace.autoPlay);

    // Initialize the video URI.
    AdMediaInfo mediaInfo = adObject.getAdController().adObject.getMediaInfo();
    String videoUrl = mediaInfo != null ? UrlUtils.normalizeScheme(mediaInfo.getUrl()) : null;
    setVideoUri(toUri(videoUrl));

    // Check if it has a click url.
    mediaInfo = adObject.getAdController().adObject.getMediaInfo();
    String adPlacementUrl = null;
    if (mediaInfo != null) {
      String clickUrl = mediaInfo.getClickUrl();
      adPlacementUrl = TextUtils.isEmpty(clickUrl) ? null : UrlUtils.normalizeScheme(clickUrl);
    }
    hasClickUrl = !TextUtils.isEmpty(adPlacementUrl);

    // Reward threshold as a fraction of the duration.
    Space adSpace = adObject.getAdController().adObject.adSpace;
    // A percent becomes a fraction, so 50 gives 0.5. A value of 0 means the reward is granted at
    // the end instead.
    rewardThreshold = adSpace.rewardPercent / 100.0F;

  }

  @Override
  public final void onAdStart(String guid) {
    // Autoplay is reapplied before super.onAdStart so that bit 8 reflects the current setting.
    setAutoPlay(getAdObject().getAdController().adObject.adSpace.autoPlay);
    super.onAdStart(guid);
    playbackStarted.set(true);
  }

  @Override
  public final void onAdEnd(String guid) {
    super.onAdEnd(guid);
    // Without a threshold the reward is granted when the ad ends.
    if (rewardThreshold == 0) {
      notifyEvent(AdEventType.EV_REWARD_GRANTED, Collections.<String, String>emptyMap());
    }
  }

  @Override
  public void onAdReset() {
    super.onAdReset();
    playbackStarted.set(false);
  }

  /**
   * Updates the visibility while playback has not started.
   *
   * @param visibility
   *          View visibility.
   */
  @Override
  public final void onVisibilityChanged(int visibility) {
    super.onVisibilityChanged(visibility);

    // Visibility is only pushed while playback has not started.
    if (!playbackStarted.get()) {
      updateVisibility();
    }
  }

  @Override
  public final void onAdPause() {
    super.onAdPause();
    playbackStarted.set(false);
  }

  @Override
  public final void resumeAutoPlay() {
    // Clears the autoplay-off bit, then acts as if the view became visible.
    viewFlags &= ~8;
    onVisibilityChanged(View.VISIBLE);
  }

  @Override
  public final void onProgressUpdate(String guid, float duration, float progress) {
    super.onProgressUpdate(guid, duration, progress);

    // Update flags.
    if (progress > 3000.0F) {
      viewFlags = hasClickUrl ? viewFlags | 4 : viewFlags;
    }
    if (progress > 3.0F) {
      viewFlags = (viewFlags |= 2) & ~8;
    }
    float viewThreshold;
    // Ads longer than 15000 use longThreshold; the rest use shortThreshold.
    if (duration > 15000.0F) {
      viewThreshold = getAdController().adObject.adSpace.longThreshold;
    } else {
      viewThreshold = getAdController().adObject.adSpace.shortThreshold;
    }
    if (progress > viewThreshold) {
      viewFlags |= 1;
    }

    // With a threshold, grant the reward once progress reaches it.
    AdState adState = getAdController().adObject.getAdState();
    // The rewardGranted flag in the ad state makes this fire once. For example, threshold 0.5 and
    // duration 30000 grant the reward at progress 15000.
    if (rewardThreshold > 0 && progress >= (rewardThreshold * duration) && !adState.rewardGranted) {
      getAdController().adObject.getAdState().rewardGranted = true;
      notifyEvent(AdEventType.EV_REWARD_GRANTED, Collections.<String, String>emptyMap());
    }

    if (!playbackStarted.get()) {
      playbackStarted.set(true);
    }
  }

  @Override
  public int getViewParams() {
    // A value of 0 counts as unset, so it is replaced by the ad state's defaultFlags and stored.
    if (viewFlags == 0) {
      viewFlags = getAdController().adObject.getAdState().defaultFlags;
    }
    return viewFlags;
  }

  @Override
  public void attachVideoView() {
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    addView(videoPlayer.container, layoutParams);
    updateVisibility();
  }

  @Override
  public void setAutoPlay(boolean autoPlay) {
    super.setAutoPlay(autoPlay);
    // Only manipulate viewFlags for ad states of version 3 or lower
    AdState adState = getAdController().adObject.getAdState();
    // Turning autoplay on never clears bit 8 here; only resumeAutoPlay and progress do.
    if (adState.version <= 3) {
      viewFlags = autoPlay ? viewFlags : (viewFlags | 8);
    }
  }
}
