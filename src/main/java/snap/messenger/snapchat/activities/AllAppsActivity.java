/*
 * Shows a four-column grid of the app entries cached for one item type, named by the launching
 * intent's "type" extra, under a toolbar titled with its "category" extra. A banner ad is added
 * below unless the "isPurchased" preference is set. onCreate does all setup in a fixed order:
 * layout, view binding, toolbar, preference read, grid, then the ad. onDestroy releases the ad
 * view.
 */
package snap.messenger.snapchat.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppListAdapter;
import app.data.ItemCache;
import app.ui.listeners.AllAppsBannerAdListener;

import com.norroro.social.network.allinone.utils.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroro.social.network.allinone.activities.BaseActivity;
import com.norroro.social.network.allinone.models.ModelApp;
import com.norroro.social.network.allinone.utils.ItemType;
import com.mopub.mobileads.MoPubView;

import java.util.List;

import snap.messenger.snapchat.R;

public class AllAppsActivity extends BaseActivity {

    /**
     * Whatever list the cache returns for the requested type is handed to the adapter directly; it
     * is not copied here.
     */
    public List<ModelApp> appList;

    public boolean purchased = false;

    @BindView(R.id.rvApps)
    public RecyclerView mRVApps;

    @BindView(R.id.allAppsBannerAd)
    public LinearLayout allAppsBannerAd;

    @BindView(R.id.banner_all_apps)
    public MoPubView moPubView;

    public Context context;


    @Override
    public boolean onSupportNavigateUp() {
        // Returning true after onBackPressed marks the toolbar's up arrow as handled, so it
        // behaves exactly like the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_apps);
        this.context = this;

        // Binding has to follow setContentView because the bound views are looked up in the
        // inflated decor view; before this line the @BindView fields are null.
        ButterKnife.bind(this, getWindow().getDecorView());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setTitle(getIntent().getStringExtra("category"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The default of false means a device with no stored preference shows the banner.
        purchased = AppUtils.getBooleanPref(context, "isPurchased", false);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        mRVApps.setLayoutManager(layoutManager);

        mRVApps.setItemViewCacheSize(25);
        mRVApps.setDrawingCacheEnabled(true);
        mRVApps.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // ItemType.valueOf throws if the "type" extra is missing or is not the exact name of an
        // ItemType constant, which ends onCreate before the adapter is set.
        appList = ItemCache.itemsByType.get(ItemType.valueOf(getIntent().getStringExtra("type")));
        AppListAdapter appListAdapter = new AppListAdapter(appList, context);
        mRVApps.setAdapter(appListAdapter);

        // When purchased, the container keeps the visibility the layout gives it and no ad request
        // is made.
        if (!purchased) {

            allAppsBannerAd.setVisibility(View.VISIBLE);

            // The listener is attached before loadAd so that the first load result reaches it.
            moPubView.setBannerAdListener(new AllAppsBannerAdListener(this));
            moPubView.setAdUnitId(getString(R.string.mo_pub_banner_ad_3));
            moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
            moPubView.loadAd();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // moPubView stays null if onCreate stopped before binding ran.
        if (moPubView != null) {
            moPubView.destroy();
        }
    }
}
