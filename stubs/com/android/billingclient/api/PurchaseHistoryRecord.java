// Stand-in for Google Play Billing's PurchaseHistoryRecord (com.android.billingclient:billing 3.0.x, not served).
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final String originalJson;
    private final String signature;

    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
    }
}
