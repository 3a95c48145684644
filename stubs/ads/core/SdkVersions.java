// Stand-in for the Flurry Ads SDK's API level check.
package ads.core;

import android.os.Build;

public final class SdkVersions {
    public static boolean isAtLeast(int api) {
        return Build.VERSION.SDK_INT >= api;
    }
}
