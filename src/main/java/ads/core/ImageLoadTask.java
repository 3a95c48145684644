/*
 * Shows a native ad's image asset in an image view, using a cached copy when there is one. If the
 * asset cache has a file for the asset URL, the file is decoded here and the bitmap is posted to
 * the main handler. Otherwise a GET request is queued, and its callback receives the loaded image.
 */
package ads.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import sdk.ads.internal.core.AdManagerApp;

public final class ImageLoadTask extends SafeRunnable {
    public final View imageView;
    public final NativeAdLoader loader;
    public final NativeAsset asset;

    public ImageLoadTask(NativeAdLoader loader, NativeAsset nativeAsset, View imageView, int i) {
        this.loader = loader;
        this.asset = nativeAsset;
        this.imageView = imageView;
    }

    @Override
    public final void execute() {
        // The view given to the constructor must be an ImageView, or this cast throws.
        final ImageView imageView = (ImageView) this.imageView;
        File cache = AdManagerApp.getInstance().getAssetCacheManager().getFile(asset.url);
        if (cache == null) {
            // fetch from remote
            final HttpRequest request = new HttpRequest<>();
            request.url = asset.url;
            request.timeout = 40000;
            request.method = HttpTypes.HttpMethod.kGet;
            request.decoder = new ResponseParser();
            request.callback = new BitmapLoadCallback(loader, imageView);
            RequestManager.getInstance().submit(loader, request);
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(cache.getAbsolutePath());
            // The view is updated through the main handler. BitmapFactory returns null for a file
            // it cannot decode, and that null is passed on.
            AdManagerApp.getInstance().postOnMainHandler(new ImageUpdateTask(loader, imageView, bitmap));
        }
    }
}
