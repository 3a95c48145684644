// Stand-in for the Chartboost SDK's logger.
package app.ads.util;

import android.util.Log;

public class Logger {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warning(String tag, String msg) {
        Log.w(tag, msg);
    }
}
