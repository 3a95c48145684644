package snap.messenger.snapchat.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mopub.mobileads.MoPubView;

import e.b.c_2;

import snap.messenger.snapchat.R;

public class AllAppsActivity_ViewBinding implements Unbinder {
    public AllAppsActivity_ViewBinding(AllAppsActivity target, View source) {
        target.mRVApps = c_2.a(c_2.b(source, R.id.rvApps, "field 'mRVApps'"), R.id.rvApps, "field 'mRVApps'", RecyclerView.class);
        target.allAppsBannerAd = c_2.a(c_2.b(source, R.id.allAppsBannerAd, "field 'allAppsBannerAd'"), R.id.allAppsBannerAd, "field 'allAppsBannerAd'", LinearLayout.class);
        target.moPubView = c_2.a(c_2.b(source, R.id.banner_all_apps, "field 'moPubView'"), R.id.banner_all_apps, "field 'moPubView'", MoPubView.class);
    }
}
