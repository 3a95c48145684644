package app.splash.listeners;

import android.os.Bundle;

import b.d.a.a.g_2;

import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.activities.SplashActivity;

/**
 * Logs each acknowledgement's billing response code as a PURCHASE_ACK event. The activity argument
 * is not kept.
 */
public class PurchaseAckLoggerAlt implements b.d.a.a.b_2 {

    public PurchaseAckLoggerAlt(SplashActivity splashActivity){}

    @Override
    public void a(g_2 result) {
        Bundle bundle = new Bundle();
        bundle.putInt("billingResponseCode",result.a);
        Lite.logEventWithBundle("PURCHASE_ACK","OnResult",bundle);
    }
}
