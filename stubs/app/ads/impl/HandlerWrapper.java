// Stand-in for the Chartboost SDK's handler wrapper.
package app.ads.impl;

import android.os.Handler;

public class HandlerWrapper {
    public HandlerWrapper(Handler handler) {
    }
}
