// Stand-in for Google Play Billing's BillingResult (com.android.billingclient:billing 3.0.x, not served).
package com.android.billingclient.api;

public final class BillingResult {
    /**
     * Holds only the response code; the library's class also has a debug message.
     */
    private int responseCode;

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public static class Builder {
        private int responseCode;

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            BillingResult result = new BillingResult();
            result.responseCode = responseCode;
            return result;
        }
    }
}
