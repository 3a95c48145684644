/*
 * When run, registers two rules built from one ad view with the shared track manager: the shown
 * rule under its native ad key and the hidden rule under its tracking view key.
 */
package ads.core;

/**
 * Task used to clean up an ad view.
 *
 */
public final class ClearViewTask extends SafeRunnable {
  public final BaseVideoAdView adView;

  public ClearViewTask(BaseVideoAdView adView) {
    this.adView = adView;
  }

  @Override
  public final void execute() {
    TrackManager.getInstance().register(adView.new ShownRule(), adView.nativeAdKey);

    TrackManager.getInstance().register(adView.new HiddenRule(), adView.trackingViewKey);
  }
}
