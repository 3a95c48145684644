/*
 * Copies the banner container and the banner ad view out of a root view into GameWebview's fields,
 * and unbind sets both back to null. A missing id, or a view of the wrong class, makes the
 * constructor throw.
 */
package snap.messenger.snapchat.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mopub.mobileads.MoPubView;

import snap.messenger.snapchat.R;

public class GameWebview_ViewBinding implements Unbinder {
  private GameWebview target;

  public GameWebview_ViewBinding(GameWebview target, View source) {
    this.target = target;

    target.adView = Utils.castView(Utils.findRequiredView(source, R.id.adView, "field 'adView'"), R.id.adView, "field 'adView'", LinearLayout.class);
    target.moPubView = Utils.castView(Utils.findRequiredView(source, R.id.banner_game_web_view, "field 'moPubView'"), R.id.banner_game_web_view, "field 'moPubView'", MoPubView.class);
  }

  @Override
  public void unbind() {
    GameWebview target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.moPubView = null;
  }
}
