package app.ads.impl;

import android.os.Handler;

/** Stand-in for the Chartboost SDK's its handler wrapper. */
public class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
