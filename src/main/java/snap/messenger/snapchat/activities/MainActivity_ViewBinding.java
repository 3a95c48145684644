/*
 * Wires MainActivity to its layout. The constructor looks up each required view by id, casts it to
 * the field's type and stores it, then attaches debounced click listeners that call four handler
 * methods. Views that carry a listener are also kept in this binder's own fields, because unbind
 * needs them to remove the listeners after it has nulled the activity's fields. Construction must
 * happen before the activity uses these fields, and unbind may run only once.
 */
package snap.messenger.snapchat.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mopub.mobileads.MoPubView;
import com.synnapps.carouselview.CarouselView;

import snap.messenger.snapchat.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can detach the listener from the upgrade button; the other three View
   * fields do the same for their own links.
   */
  public View btnUpgradeView;

  public View viewAllGamesView;

  public View viewAllLauncherAppsView;

  public View viewAllSocialAppsView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each view that also needs a click listener; it holds the view just looked up
    // until its listener is set.
    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not the field's class, so a layout change surfaces here at bind time rather than as a
    // null later.
    target.mRvFrequentlyUsedApps = Utils.castView(Utils.findRequiredView(source, R.id.rvFrequentlyUsedApps, "field 'mRvFrequentlyUsedApps'"), R.id.rvFrequentlyUsedApps, "field 'mRvFrequentlyUsedApps'", RecyclerView.class);
    target.mRvGames = Utils.castView(Utils.findRequiredView(source, R.id.rvGames, "field 'mRvGames'"), R.id.rvGames, "field 'mRvGames'", RecyclerView.class);
    target.mRvLauncher = Utils.castView(Utils.findRequiredView(source, R.id.rvLauncher, "field 'mRvLauncher'"), R.id.rvLauncher, "field 'mRvLauncher'", RecyclerView.class);
    target.mTvTitleFUAs = Utils.castView(Utils.findRequiredView(source, R.id.tvTitleFUAs, "field 'mTvTitleFUAs'"), R.id.tvTitleFUAs, "field 'mTvTitleFUAs'", TextView.class);
    target.mTVTitleGames = Utils.castView(Utils.findRequiredView(source, R.id.tvTitleGames, "field 'mTVTitleGames'"), R.id.tvTitleGames, "field 'mTVTitleGames'", TextView.class);
    target.mTvTitleLauncherApps = Utils.castView(Utils.findRequiredView(source, R.id.tvTitleLauncherApps, "field 'mTvTitleLauncherApps'"), R.id.tvTitleLauncherApps, "field 'mTvTitleLauncherApps'", TextView.class);
    target.mTvTitleSocialApps = Utils.castView(Utils.findRequiredView(source, R.id.tvTitleSocialApps, "field 'mTvTitleSocialApps'"), R.id.tvTitleSocialApps, "field 'mTvTitleSocialApps'", TextView.class);
    // These three fields take the plain View, so no cast is made.
    target.gamesView = Utils.findRequiredView(source, R.id.llGames, "field 'gamesView'");
    target.launcherView = Utils.findRequiredView(source, R.id.llLauncherApps, "field 'launcherView'");
    target.llSocialApps = Utils.findRequiredView(source, R.id.llSocialApps, "field 'llSocialApps'");
    target.llFUAsBannerAd = Utils.castView(Utils.findRequiredView(source, R.id.llFUAsBannerAd, "field 'llFUAsBannerAd'"), R.id.llFUAsBannerAd, "field 'llFUAsBannerAd'", LinearLayout.class);
    target.llBottomBannerAd = Utils.castView(Utils.findRequiredView(source, R.id.bottomBannerLayout, "field 'llBottomBannerAd'"), R.id.bottomBannerLayout, "field 'llBottomBannerAd'", LinearLayout.class);
    // One lookup serves both the btnUpgrade field and its click handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.btnVC, "field 'btnUpgrade' and method 'handleUpgradeClick'");
    target.btnUpgrade = Utils.castView(view, R.id.btnVC, "field 'btnUpgrade'", ImageView.class);
    btnUpgradeView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
    // handling the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleUpgradeClick();
      }
    });
    target.llMainLayout = Utils.castView(Utils.findRequiredView(source, R.id.mainLayout, "field 'llMainLayout'"), R.id.mainLayout, "field 'llMainLayout'", LinearLayout.class);
    target.searchView = Utils.castView(Utils.findRequiredView(source, R.id.pBrowser, "field 'searchView'"), R.id.pBrowser, "field 'searchView'", SearchView.class);
    target.moPubView_Banner1 = Utils.castView(Utils.findRequiredView(source, R.id.banner_home_1, "field 'moPubView_Banner1'"), R.id.banner_home_1, "field 'moPubView_Banner1'", MoPubView.class);
    target.moPubView_Banner2 = Utils.castView(Utils.findRequiredView(source, R.id.banner_home_2, "field 'moPubView_Banner2'"), R.id.banner_home_2, "field 'moPubView_Banner2'", MoPubView.class);
    target.carouselView = Utils.castView(Utils.findRequiredView(source, R.id.carouselView, "field 'carouselView'"), R.id.carouselView, "field 'carouselView'", CarouselView.class);
    // This link has no field on the activity; only the handler handleViewAllGames is bound, so the
    // view is held only in viewAllGamesView.
    view = Utils.findRequiredView(source, R.id.tvViewAllGames, "method 'handleViewAllGames'");
    viewAllGamesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleViewAllGames();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewAllLauncherApps, "method 'handleViewAllLauncher'");
    viewAllLauncherAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleViewAllLauncher();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewAllSocialApps, "method 'handleViewAllSocialApps'");
    viewAllSocialAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleViewAllSocialApps();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second call fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFrequentlyUsedApps = null;
    target.mRvGames = null;
    target.mRvLauncher = null;
    target.mTvTitleFUAs = null;
    target.mTVTitleGames = null;
    target.mTvTitleLauncherApps = null;
    target.mTvTitleSocialApps = null;
    target.gamesView = null;
    target.launcherView = null;
    target.llSocialApps = null;
    target.llFUAsBannerAd = null;
    target.llBottomBannerAd = null;
    target.btnUpgrade = null;
    target.llMainLayout = null;
    target.searchView = null;
    target.moPubView_Banner1 = null;
    target.moPubView_Banner2 = null;
    target.carouselView = null;

    // The held views still point to the listeners, which reach the activity; setting the listeners
    // to null drops that link.
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
    viewAllGamesView.setOnClickListener(null);
    viewAllGamesView = null;
    viewAllLauncherAppsView.setOnClickListener(null);
    viewAllLauncherAppsView = null;
    viewAllSocialAppsView.setOnClickListener(null);
    viewAllSocialAppsView = null;
  }
}
