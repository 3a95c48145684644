// Stand-in for the Chartboost SDK's handler wrapper.
package app.ads.impl;

import android.os.Handler;

public class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
