// Stand-in for the Flurry Ads SDK's logger.
package ads.core;

import android.util.Log;

public final class SdkLog {
    public static void log(int level, String tag, String msg) {
        Log.println(level, tag, msg);
    }

    public static void log(int level, String tag, String msg, Throwable t) {
        Log.println(level, tag, msg + '\n' + Log.getStackTraceString(t));
    }
}
