// Stand-in for the Flurry Ads SDK's full-screen video controls.
package ads.core;

import android.content.Context;

import java.util.List;

public class FullscreenControls extends VideoControls {
    public FullscreenControls(Context context, VideoAdPlayer player, List<NativeAsset> assets, int mode, boolean skippable) {
        super(context);
    }
}
