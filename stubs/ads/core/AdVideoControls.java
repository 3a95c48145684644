// Stand-in for the Flurry Ads SDK's ad video controls.
package ads.core;

import android.content.Context;

public class AdVideoControls extends VideoControls {
    public AdVideoControls(Context context, VideoAdPlayer player) {
        super(context);
    }
}
