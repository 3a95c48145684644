/*
 * A Runnable that sets up and starts the MoPub banner on PinnedRecordListActivity. It installs a
 * listener, sets the ad unit id from resources and the 50-height size, then calls loadAd. Only a
 * successful load changes anything, by making the activity's adView visible; the failure, click,
 * expand and collapse callbacks do nothing, so the container keeps its current visibility.
 */
package app.splash.listeners;

import android.view.View;

import com.norroro.social.network.allinone.activities.PinnedRecordListActivity;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import snap.messenger.snapchat.R;

public class AdComponent implements Runnable {
    public final PinnedRecordListActivity activity;

    public AdComponent(PinnedRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The listener is set before loadAd so no load result can arrive before it is in place.
        activity.moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView moPubView) {
                activity.adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
            }

            @Override
            public void onBannerClicked(MoPubView moPubView) {
            }

            @Override
            public void onBannerExpanded(MoPubView moPubView) {
            }

            @Override
            public void onBannerCollapsed(MoPubView moPubView) {
            }
        });
        // The unit id and size are set before loadAd, which builds its request from them.
        activity.moPubView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        activity.moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        activity.moPubView.loadAd();
    }
}
