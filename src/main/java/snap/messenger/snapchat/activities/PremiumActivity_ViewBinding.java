/*
 * Fills PremiumActivity's annotated fields from views found under a source view: each required
 * view is looked up by id, cast to its field's type and assigned. Debounced click listeners then
 * send the upgrade button to handleButtonClick and the already-purchased text to
 * handleAlreadyPurchased. The two clicked views are kept so unbind can detach their listeners;
 * unbind may run once and nulls every field assigned here.
 */
package snap.messenger.snapchat.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import snap.messenger.snapchat.R;

public class PremiumActivity_ViewBinding implements Unbinder {
  private PremiumActivity target;

  /**
   * Held only so unbind can remove the click listener after the target's fields are cleared.
   */
  public View upgradeButtonView;

  public View alreadyPurchasedView;

  public PremiumActivity_ViewBinding(PremiumActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so one missing view
    // fails the whole bind.
    target.pb = Utils.castView(Utils.findRequiredView(source, R.id.pb, "field 'pb'"), R.id.pb, "field 'pb'", ProgressBar.class);
    target.mRvPacks = Utils.castView(Utils.findRequiredView(source, R.id.rvPacks, "field 'mRvPacks'"), R.id.rvPacks, "field 'mRvPacks'", RecyclerView.class);
    target.mRlUpgrade = Utils.findRequiredView(source, R.id.upGradeLayout, "field 'mRlUpgrade'");
    target.mRlPremium = Utils.findRequiredView(source, R.id.premiumLayout, "field 'mRlPremium'");
    target.mTVPurchasedPackName = Utils.castView(Utils.findRequiredView(source, R.id.tvPurchasedPackName, "field 'mTVPurchasedPackName'"), R.id.tvPurchasedPackName, "field 'mTVPurchasedPackName'", TextView.class);
    target.mTVPaidActualPrice = Utils.castView(Utils.findRequiredView(source, R.id.tvPaidActualPrice, "field 'mTVPaidActualPrice'"), R.id.tvPaidActualPrice, "field 'mTVPaidActualPrice'", TextView.class);
    target.mTVDescription = Utils.castView(Utils.findRequiredView(source, R.id.tvDescription, "field 'mTVDescription'"), R.id.tvDescription, "field 'mTVDescription'", TextView.class);
    View view;
    // The upgrade button is both a field and a click source, so the same view object is cast, kept
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btnPremiumUpgrade, "field 'btnPremiumUpgrade' and method 'handleButtonClick'");
    target.btnPremiumUpgrade = Utils.castView(view, R.id.btnPremiumUpgrade, "field 'btnPremiumUpgrade'", Button.class);
    upgradeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target here is the constructor parameter, not this.target, so the listener would still
        // reach the activity after unbind if unbind did not remove it.
        target.handleButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAlreadyPurchased, "field 'mTVAlreadyPurchased' and method 'handleAlreadyPurchased'");
    target.mTVAlreadyPurchased = Utils.castView(view, R.id.tvAlreadyPurchased, "field 'mTVAlreadyPurchased'", TextView.class);
    alreadyPurchasedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleAlreadyPurchased();
      }
    });
  }

  @Override
  public void unbind() {
    PremiumActivity target = this.target;
    // A second call throws, because the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb = null;
    target.mRvPacks = null;
    target.mRlUpgrade = null;
    target.mRlPremium = null;
    target.mTVPurchasedPackName = null;
    target.mTVPaidActualPrice = null;
    target.mTVDescription = null;
    target.btnPremiumUpgrade = null;
    target.mTVAlreadyPurchased = null;

    // Both views were set in the constructor, so on the first unbind they are non-null and their
    // listeners can be removed.
    upgradeButtonView.setOnClickListener(null);
    upgradeButtonView = null;
    alreadyPurchasedView.setOnClickListener(null);
    alreadyPurchasedView = null;
  }
}
