// Stand-in for the Flurry Ads SDK's tracking view holder.
package ads.core;

import android.view.View;
import android.view.ViewGroup;

public class TrackingViewHolder {
    public static final String TAG = "TrackingViewHolder";
    public View view;

    public static void removeTrackingView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
