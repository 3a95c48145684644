package com.android.billingclient.api;

/**
 * The billing stand-in's test hooks, for tests only: main code cannot reach them.
 */
public final class TestBilling {
    private TestBilling() {
    }

    public static void grantPurchase(BillingClient client, String skuType, Purchase purchase) {
        client.grantPurchase(skuType, purchase);
    }

    public static void addSkuDetails(BillingClient client, SkuDetails details) {
        client.addSkuDetails(details);
    }

    public static void setFlowPurchase(BillingClient client, Purchase purchase) {
        client.setFlowPurchase(purchase);
    }
}
