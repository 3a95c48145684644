// Stand-in for MoPub's ImpressionData (com.mopub:mopub-sdk, not served): the impression fields the app reads.
package com.mopub.network;

public class ImpressionData {
    public String getAdUnitId() {
        return null;
    }

    public String getAdUnitName() {
        return null;
    }

    public String getAppVersion() {
        return null;
    }

    public String getCurrency() {
        return null;
    }

    public Double getPublisherRevenue() {
        return null;
    }

    public String getNetworkName() {
        return null;
    }

    public String getPrecision() {
        return null;
    }
}
