/*
 * Receives a decoded bitmap from an HTTP request and, if the request succeeded, posts an
 * ImageUpdateTask with the loader, view and bitmap to the main handler.
 */
package ads.core;

import android.graphics.Bitmap;
import android.widget.ImageView;
import sdk.ads.internal.core.AdManagerApp;

public final class BitmapLoadCallback implements HttpRequest.RequestCallback {
    public final NativeAdLoader loader;
    public final ImageView view;

    public BitmapLoadCallback(NativeAdLoader loader, ImageView view) {
        this.loader = loader;
        this.view = view;
    }

    @Override
    public final void onResponse(HttpRequest request, Object data) {
        final Bitmap bitmap = (Bitmap) data;

        // On failure nothing is posted, so the view is left as it was.
        if (request.isSuccessful()) {
            AdManagerApp.getInstance().postOnMainHandler(new ImageUpdateTask(loader, view, bitmap));
        }
    }
}
