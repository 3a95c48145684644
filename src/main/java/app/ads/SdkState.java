/*
 * Holds process-wide static values that Sdk sets during construction and commands, such as the app
 * context, identifiers, user agent, listener and logging flag, for other code to read.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;

import app.ads.network.cache.store.SessionCache;

public class SdkState {
    public static String appId;
    public static String appSignature;
    public static SessionCache sessionCache;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static boolean loggingEnabled = true;
    public static boolean trackingEnabled = true;
    public static String sdkVersion;
    public static Listener listener;
    public static boolean adsEnabled = true;
    public static String userAgent = "Invalid user-agent value";

}
