/*
 * run() only queues a message and returns at once; the dialog appears later, when the handler's
 * looper reaches that message, so each run queues one more show.
 */
package app;

import android.content.Context;
import android.os.Handler;

import com.norroro.social.network.allinone.Lite;

/**
 * Shows Lite.rateUsDialog on the thread of the given handler.
 */
public class RateUsDialogTask implements Runnable {
    public final Handler handler;

    public RateUsDialogTask(Handler handler, Context context) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Lite.rateUsDialog.show();
            }
        });
    }
}
