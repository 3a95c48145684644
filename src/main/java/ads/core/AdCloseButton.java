/*
 * Image button whose default layout is a square with top and right margins in a RelativeLayout,
 * showing a bitmap from BitmapLoader.
 */
package ads.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public final class AdCloseButton extends ImageButton {

    public AdCloseButton(Context context) {
        super(context);
    }

    public final void setDefaultLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        float density = getResources().getDisplayMetrics().density;
        // Sizes scale with screen density: at density 2.0 the top and right margins are 20 px and
        // the button is 100 by 100 px.
        int margin = (int) (10.0f * density);
        layoutParams.setMargins(0, margin, margin, 0);
        layoutParams.width = (int) (density * 50.0f);
        layoutParams.height = layoutParams.width;
        setLayoutParams(layoutParams);
        // load runs before the bitmap field is read, so the button shows whatever that call leaves
        // there.
        BitmapLoader bitmapLoader = new BitmapLoader();
        bitmapLoader.load();
        setFlurryMraidImageBitmap(bitmapLoader.bitmap);
        // A transparent background, so only the bitmap shows.
        setBackgroundColor(Color.TRANSPARENT);
    }

    public final void setFlurryMraidImageBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public final void setFlurryBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
