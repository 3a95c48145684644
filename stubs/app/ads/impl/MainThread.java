// Stand-in for the Chartboost SDK's main-thread handler holder.
package app.ads.impl;

import android.os.Handler;

public class MainThread {
    public static MainThread instance;
    public Handler handler;
}
