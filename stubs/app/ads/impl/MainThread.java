package app.ads.impl;

import android.os.Handler;

/** Stand-in for the Chartboost SDK's its main-thread handler holder. */
public class MainThread {
    public static MainThread instance;
    public Handler handler;
}
