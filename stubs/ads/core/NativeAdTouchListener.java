// Stand-in for the Flurry Ads SDK's native ad touch listener; touches are not consumed.
package ads.core;

import android.view.MotionEvent;
import android.view.View;

public class NativeAdTouchListener implements View.OnTouchListener {
    public NativeAdTouchListener(NativeAd ad) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
