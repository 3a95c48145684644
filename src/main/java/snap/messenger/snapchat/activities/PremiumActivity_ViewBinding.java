package snap.messenger.snapchat.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import e.b.b_2;
import e.b.c_2;

import snap.messenger.snapchat.R;

public class PremiumActivity_ViewBinding implements Unbinder {
  public View upgradeButtonView;

  public View alreadyPurchasedView;

  public PremiumActivity_ViewBinding(PremiumActivity target, View source) {
    target.pb = c_2.a(c_2.b(source, R.id.pb, "field 'pb'"), R.id.pb, "field 'pb'", ProgressBar.class);
    target.mRvPacks = c_2.a(c_2.b(source, R.id.rvPacks, "field 'mRvPacks'"), R.id.rvPacks, "field 'mRvPacks'", RecyclerView.class);
    target.mRlUpgrade = c_2.b(source, R.id.upGradeLayout, "field 'mRlUpgrade'");
    target.mRlPremium = c_2.b(source, R.id.premiumLayout, "field 'mRlPremium'");
    target.mTVPurchasedPackName = c_2.a(c_2.b(source, R.id.tvPurchasedPackName, "field 'mTVPurchasedPackName'"), R.id.tvPurchasedPackName, "field 'mTVPurchasedPackName'", TextView.class);
    target.mTVPaidActualPrice = c_2.a(c_2.b(source, R.id.tvPaidActualPrice, "field 'mTVPaidActualPrice'"), R.id.tvPaidActualPrice, "field 'mTVPaidActualPrice'", TextView.class);
    target.mTVDescription = c_2.a(c_2.b(source, R.id.tvDescription, "field 'mTVDescription'"), R.id.tvDescription, "field 'mTVDescription'", TextView.class);
    View view;
    view = c_2.b(source, R.id.btnPremiumUpgrade, "field 'btnPremiumUpgrade' and method 'handleButtonClick'");
    target.btnPremiumUpgrade = c_2.a(view, R.id.btnPremiumUpgrade, "field 'btnPremiumUpgrade'", Button.class);
    upgradeButtonView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.handleButtonClick();
      }
    });
    view = c_2.b(source, R.id.tvAlreadyPurchased, "field 'mTVAlreadyPurchased' and method 'handleAlreadyPurchased'");
    target.mTVAlreadyPurchased = c_2.a(view, R.id.tvAlreadyPurchased, "field 'mTVAlreadyPurchased'", TextView.class);
    alreadyPurchasedView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.handleAlreadyPurchased();
      }
    });
  }
}
