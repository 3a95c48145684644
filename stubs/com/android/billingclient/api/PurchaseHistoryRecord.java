// Stand-in for Google Play Billing's PurchaseHistoryRecord (com.android.billingclient:billing 3.0.x, not served).
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
}
