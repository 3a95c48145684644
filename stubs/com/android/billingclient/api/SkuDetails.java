// Stand-in for Google Play Billing's SkuDetails (com.android.billingclient:billing 3.0.x, not served): read from the
// SKU JSON, as the real class is.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    /**
     * Only the parsed JSON is kept; the library's class also returns the original string through
     * getOriginalJson.
     */
    private final JSONObject parsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.parsedJson = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getType() {
        return parsedJson.optString("type");
    }

    public String getTitle() {
        return parsedJson.optString("title");
    }

    public String getPrice() {
        return parsedJson.optString("price");
    }

    public long getPriceAmountMicros() {
        return parsedJson.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return parsedJson.optString("price_currency_code");
    }

    public String getIntroductoryPrice() {
        return parsedJson.optString("introductoryPrice");
    }

    public long getIntroductoryPriceAmountMicros() {
        return parsedJson.optLong("introductoryPriceAmountMicros");
    }
}
