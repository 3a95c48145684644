// Stand-in for the Flurry Ads SDK's ad view (only its tag is read).
package ads.core;

public class AdView {
    public static final String TAG = "AdView";
}
