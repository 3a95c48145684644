package ads.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.ByteArrayInputStream;
import sdk.ads.internal.core.AdManagerApp;

/* RequestCallback instance that updates the image view with
   the image retrieved from the url. */
public final class ImageLoadCallback implements HttpRequest.RequestCallback<Void, byte[]> {
    public final AssetCacheManager assetCacheManager;
    public final String url;
    public final View view;

    public ImageLoadCallback(AssetCacheManager assetCacheManager, String url, View view) {
        this.assetCacheManager = assetCacheManager;
        this.url = url;
        this.view = view;
    }

    /* This implementation updates the imageView with the asset that is
       fetched. */
    @Override
    public void onResponse(HttpRequest<Void, byte[]> req, byte[] data) {
        String tag = ImageLoader.TAG;
        int statusCode = req.responseCode;
        // A failed request is dropped without a trace: nothing is cached and the view keeps
        // whatever it showed before.
        if (req.isSuccessful()) {
            // Update the cache
            long msPerSecond = (long) 1000;
            // The cached copy expires one hour after download: 3600 × 1000 = 3,600,000 ms past the
            // current time.
            long expiration = System.currentTimeMillis() + (3600 * msPerSecond);
            assetCacheManager.putData(url, expiration, data);
            // Update the drawable
            Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(data));
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            AdManagerApp app = AdManagerApp.getInstance();
            // The view is not touched here. The change is posted to the main handler, because view
            // updates belong on the main thread.
            app.postOnMainHandler(new DrawableTask(this, drawable));
        }
    }
}
