// Stand-in for the Flurry Ads SDK's native ad.
package ads.core;

import android.content.Context;

public abstract class NativeAd implements AdObject {
    public static final String TAG = "NativeAd";
    public AdUnit adUnit;
    public NativeVideoView nativeVideo;
    public VideoAdPlayer videoController;

    public abstract Context getContext();
}
