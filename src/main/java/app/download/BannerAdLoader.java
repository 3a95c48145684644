/*
 * Configures the downloader activity's MoPub banner and starts loading it when run as a Runnable.
 * The listener is installed first. The ad unit id from a string resource and the 50-dp height are
 * set next, and loadAd comes last, so the listener is in place before any load result can arrive.
 */
package app.download;

import android.view.View;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.taltatia.pintolisttwainlabs.AllDownloader;

import snap.messenger.snapchat.R;

public class BannerAdLoader implements Runnable {
    public final AllDownloader downloader;

    public BannerAdLoader(AllDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        downloader.bannerView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                // The ad container is shown only after a banner loads; a failed load leaves its
                // visibility unchanged.
                downloader.adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {

            }

            @Override
            public void onBannerClicked(MoPubView banner) {

            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });
        downloader.bannerView.setAdUnitId(downloader.getString(R.string.pw_mo_pub_banner_ad_video_download));
        downloader.bannerView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);

        downloader.bannerView.loadAd();
    }
}
