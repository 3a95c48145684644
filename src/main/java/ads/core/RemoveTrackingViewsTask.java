package ads.core;

import android.util.Log;

import java.util.Iterator;
import java.util.List;

public final class RemoveTrackingViewsTask extends SafeRunnable {

    public final AdView adView;
    /**
     * Raw list: every element must be a TrackingViewHolder, or the cast in the loop fails.
     */
    public final List mTrackingViews;

    public RemoveTrackingViewsTask(AdView adView, List list) {
        this.adView = adView;
        this.mTrackingViews = list;
    }

    @Override
    public final void execute() {
        Iterator<TrackingViewHolder> it = this.mTrackingViews.iterator();
        while (it.hasNext()) {
            SdkLog.log(Log.DEBUG, TrackingViewHolder.TAG, "Remove tracking View");
            TrackingViewHolder.removeTrackingView(it.next().view);
        }
    }

}
