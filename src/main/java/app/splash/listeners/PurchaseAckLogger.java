/*
 * Logs each billing purchase acknowledgement result as a "PURCHASE_ACK" / "OnResult" event whose
 * bundle holds only the integer response code. The SplashActivity passed to the constructor is not
 * kept.
 */
package app.splash.listeners;

import android.os.Bundle;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.activities.SplashActivity;

public class PurchaseAckLogger implements AcknowledgePurchaseResponseListener {

    public PurchaseAckLogger(SplashActivity splashActivity){}

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        Bundle bundle = new Bundle();
        // The raw response code is logged, so successes and every kind of failure are recorded the
        // same way.
        bundle.putInt("billingResponseCode",result.getResponseCode());
        Lite.logEventWithBundle("PURCHASE_ACK","OnResult",bundle);
    }
}
