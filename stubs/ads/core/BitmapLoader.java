// Stand-in for the Flurry Ads SDK's close button image: a plain placeholder.
package ads.core;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapLoader {
    public Bitmap bitmap;

    public void load() {
        bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
    }
}
