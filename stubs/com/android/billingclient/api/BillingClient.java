// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing 3.0.x, not served). It answers
// unpaid: nothing is owned, a purchase flow ends as cancelled, and SKU queries find no details. Only a test's own
// calls give it a purchase (grantPurchase, setFlowPurchase) or SKU details (addSkuDetails), package-private hooks
// that main code can't reach. Callbacks arrive on the main thread, as with the real client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_DISCONNECTED = -1;
    }

    private final Map<String, List<Purchase>> owned = new HashMap<>();

    private final List<SkuDetails> skuDetails = new ArrayList<>();
    private Purchase flowPurchase;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Stand-in only: records a purchase of the given SKU type as owned (for a test's own use). */
    synchronized void grantPurchase(String skuType, Purchase purchase) {
        List<Purchase> list = owned.get(skuType);
        if (list == null) {
            list = new ArrayList<>();
            owned.put(skuType, list);
        }
        list.add(purchase);
    }

    /** Stand-in only: SKU details that SKU queries of their type and id answer with (for a test's own use). */
    synchronized void addSkuDetails(SkuDetails details) {
        skuDetails.add(details);
    }

    /** Stand-in only: the next purchase flow ends with this purchase instead of a cancel (for a test's own use). */
    synchronized void setFlowPurchase(Purchase purchase) {
        flowPurchase = purchase;
    }

    private synchronized List<Purchase> ownedOf(String skuType) {
        List<Purchase> list = owned.get(skuType);
        return list == null ? new ArrayList<Purchase>() : new ArrayList<>(list);
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK));
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), ownedOf(skuType));
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener listener) {
        final List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : ownedOf(skuType)) {
            records.add(new PurchaseHistoryRecord());
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records);
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        synchronized (this) {
            for (SkuDetails details : skuDetails) {
                if (details.getType().equals(params.getSkuType()) && params.getSkusList().contains(details.getSku())) {
                    found.add(details);
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final Purchase purchase;
        synchronized (this) {
            purchase = flowPurchase;
            flowPurchase = null;
            // As with Play Billing, the flow's purchase is owned from then on, under its SKU's type.
            if (purchase != null) {
                grantPurchase(params.skuDetails.getType(), purchase);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (purchasesUpdatedListener == null) {
                    return;
                }
                if (purchase == null) {
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
                } else {
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
                }
            }
        });
        return result(BillingResponseCode.OK);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
