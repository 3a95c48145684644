package ads.core;

import android.view.ViewGroup;

import java.io.File;
import sdk.ads.internal.core.AdManagerApp;

public final class AdAssetLoadTask extends SafeRunnable {
    public final NativeAdLoader presenter;
    public final NativeAsset adData;
    public final ViewGroup container;
    public final AdObject request;

    public AdAssetLoadTask(NativeAdLoader presenter, NativeAsset adData, ViewGroup container, AdObject request) {
        this.presenter = presenter;
        this.adData = adData;
        this.container = container;
        this.request = request;
    }

    @Override
    public void execute() {
        // Assumes the request is a NativeAd; any other type throws ClassCastException.
        final NativeAd request = (NativeAd) this.request;
        boolean muted = false;
        String preloadUrl;
        AdMediaInfo media = request.adUnit != null ? request.adUnit.ad.getMediaInfo() : null;
        if (media != null) {
            preloadUrl = media.getUrl();
        } else {
            // Without media info, use the asset url, or an empty string when that url is null or
            // empty.
            preloadUrl = adData.url != null && !adData.url.isEmpty() ? adData.url : "";
        }
        AdUnit adUnit = request.adUnit;
        if (adUnit != null) {
            muted = adUnit.ad.getOptions().muted;
        }
        // Muted ads remove any cached file for this url and keep the remote url.
        if (muted) {
            AdManagerApp.getInstance().getAssetCacheManager().remove(preloadUrl);
        } else {
            // Use the cached file when it is available
            File videoFile = AdManagerApp.getInstance().getAssetCacheManager().getFile(preloadUrl);
            if (videoFile != null && videoFile.exists()) {
                preloadUrl = "file://" + videoFile.getAbsolutePath();
            }
        }
        // The url and mute flag go to the placement task, which runs on the main handler.
        AdManagerApp.getInstance().postOnMainHandler(new VideoAdPlacementTask(presenter, request, preloadUrl, muted, container));
    }
}
