// Stand-in for Google Play Billing's PurchaseHistoryResponseListener (com.android.billingclient:billing 3.0.x, not served).
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
