package app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.norroro.social.network.allinone.Lite;

/**
 * Run on a worker thread: shows Lite.rateUsDialog on the handler's thread while the activity is
 * still alive.
 */
public class DialogDismissRunnable implements Runnable {

    public final Handler handler;
    public final Context context;

    public DialogDismissRunnable(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void run() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!((Activity) context).isFinishing()) {
                    Lite.rateUsDialog.show();
                }
            }
        });
    }
}
