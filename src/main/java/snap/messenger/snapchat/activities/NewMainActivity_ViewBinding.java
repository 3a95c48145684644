/*
 * Fills NewMainActivity's tabs, offer wall image and pager fields from a root view, and throws at
 * bind time if an id is missing or the view has another class. unbind nulls the same three fields.
 */
package snap.messenger.snapchat.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norroro.social.network.allinone.views.CustomViewPager;

import snap.messenger.snapchat.R;

public class NewMainActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; null means the bindings are already
   * cleared.
   */
  private NewMainActivity target;

  public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
    this.target = target;

    target.tabs = Utils.castView(Utils.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'", TabLayout.class);
    target.ivOfferWall = Utils.castView(Utils.findRequiredView(source, R.id.ivOfferWall, "field 'ivOfferWall'"), R.id.ivOfferWall, "field 'ivOfferWall'", ImageView.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    NewMainActivity target = this.target;
    // Clearing target on the first call makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.ivOfferWall = null;
    target.viewPager = null;
  }
}
