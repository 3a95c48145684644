/*
 * onPurchasesUpdated is the only entry point and runs once per billing update.
 * ValueNotifier.instance is a static shared with other code; it is created here only if nothing
 * has set it yet.
 */
package app;

import app.events.ValueNotifier;

import com.norroro.social.network.allinone.utils.AppUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.norroro.social.network.allinone.Lite;

import java.util.List;

/**
 * Lite's purchases-updated listener: each purchase is handed to Lite.handlePurchase; a purchased one
 * is stored as isPurchased and published on ValueNotifier.
 */
public class AdObject implements PurchasesUpdatedListener {
    public final Lite lite;

    public AdObject(Lite lite) {
        this.lite = lite;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A non-OK response or a null list returns before any purchase is handled or any
        // preference is written.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            lite.handlePurchase(purchase);
            // Purchases in other states still reach handlePurchase but neither set the flag nor
            // get published.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // This class only ever sets the flag to true; nothing here clears it.
                AppUtils.putBooleanPref(Lite.appContext, "isPurchased", true);
                if (ValueNotifier.instance == null) {
                    ValueNotifier.instance = new ValueNotifier();
                }
                ValueNotifier.instance.publish(purchase);
            }
        }
    }
}
