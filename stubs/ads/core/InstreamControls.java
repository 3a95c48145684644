// Stand-in for the Flurry Ads SDK's in-stream video controls.
package ads.core;

import android.content.Context;

import java.util.List;

public class InstreamControls extends VideoControls {
    public InstreamControls(Context context, VideoAdPlayer player, List<NativeAsset> assets) {
        super(context);
    }
}
