package ads.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import sdk.ads.internal.core.AdManagerApp;

public class ImageLoader {
    public static final String TAG = "j2";

    @SuppressWarnings("deprecation")
    public static void applyDrawable(View view, Drawable drawable) {
        // An ImageView gets the drawable as its image content. Any other view gets it as its
        // background.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
            return;
        }
        // View.setBackground exists only from API 16. Older versions fall back to the deprecated
        // setBackgroundDrawable, which is why deprecation warnings are suppressed.
        if (SdkVersions.isAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /* This method uses the asset cache manager to load an asset and
       update the view provided */
    public static void loadImage(final View view, final String url) {
        AdManagerApp app = AdManagerApp.getInstance();
        /* First, try to load the asset from the asset cache */
        AssetCacheManager assetManager = app.getAssetCacheManager();
        final File file = assetManager.getFile(url);
        // On a cache miss the download is queued under the url as key. ImageLoadCallback later
        // stores the bytes in the cache and updates the view.
        if (null == file) {
            "Cached asset not available for image:".concat(String.valueOf(url));
            // The queued request will call onComplete when loaded
            HttpRequest<Void, byte[]> mediaContentRequest = new HttpRequest<>();
            mediaContentRequest.url = url;
            // The timeout is 40000 ms, which is 40 seconds.
            mediaContentRequest.timeout = 40000;
            mediaContentRequest.method = HttpTypes.HttpMethod.kGet;
            mediaContentRequest.decoder = new ByteArrayDecoder();
            mediaContentRequest.callback = new ImageLoadCallback(assetManager, url, view);
            RequestManager.getInstance().submit(url, mediaContentRequest);
            return;
        }

        /* There is a cached asset so load the bitmap */
        "Cached asset present for image:".concat(String.valueOf(url));
        final String path = file.getAbsolutePath();
        // Reading the cached file and decoding it both happen inside the posted task.
        AdManagerApp.getInstance().postOnMainHandler(new SafeRunnable() {
            @Override
            public void execute() {
                // *** This must execute on the main thread!
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                Drawable drawable = new BitmapDrawable(bitmap);
                applyDrawable(view, drawable);
            }
        });
    }
}
