// Stand-in for the Flurry Ads SDK's task that shows a loaded bitmap.
package ads.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageUpdateTask implements Runnable {
    public final ImageView view;
    public final Bitmap bitmap;

    public ImageUpdateTask(NativeAdLoader loader, ImageView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        view.setImageBitmap(bitmap);
    }
}
