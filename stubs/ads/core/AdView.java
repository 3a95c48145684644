package ads.core;

/** Stand-in for the Flurry Ads SDK's ad view (only its tag is read). */
public class AdView {
    public static final String TAG = "AdView";
}
