/*
 * Fills AllAppsActivity's three view fields from a root view and sets them back to null on unbind;
 * the constructor runs when the activity calls ButterKnife.bind.
 */
package snap.messenger.snapchat.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mopub.mobileads.MoPubView;

import butterknife.internal.Utils;

import snap.messenger.snapchat.R;

public class AllAppsActivity_ViewBinding implements Unbinder {
    private AllAppsActivity target;

    public AllAppsActivity_ViewBinding(AllAppsActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is not in the view tree, and castView throws if the
        // view found has another type; the quoted text names the field in that error.
        target.mRVApps = Utils.castView(Utils.findRequiredView(source, R.id.rvApps, "field 'mRVApps'"), R.id.rvApps, "field 'mRVApps'", RecyclerView.class);
        target.allAppsBannerAd = Utils.castView(Utils.findRequiredView(source, R.id.allAppsBannerAd, "field 'allAppsBannerAd'"), R.id.allAppsBannerAd, "field 'allAppsBannerAd'", LinearLayout.class);
        target.moPubView = Utils.castView(Utils.findRequiredView(source, R.id.banner_all_apps, "field 'moPubView'"), R.id.banner_all_apps, "field 'moPubView'", MoPubView.class);
    }

    @Override
    public void unbind() {
        AllAppsActivity target = this.target;
        // A second unbind finds target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later call fails fast on the check above.
        this.target = null;

        target.mRVApps = null;
        target.allAppsBannerAd = null;
        target.moPubView = null;
    }
}
