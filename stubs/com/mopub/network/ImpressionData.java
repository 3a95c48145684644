// Stand-in for MoPub's ImpressionData (com.mopub:mopub-sdk, not served): the impression fields the app reads.
package com.mopub.network;

public class ImpressionData {
    private final String adUnitId;
    private final String adUnitName;
    private final String appVersion;
    private final String currency;
    private final Double publisherRevenue;
    private final String networkName;
    private final String precision;

    public ImpressionData(String adUnitId, String adUnitName, String appVersion, String currency,
                          Double publisherRevenue, String networkName, String precision) {
        this.adUnitId = adUnitId;
        this.adUnitName = adUnitName;
        this.appVersion = appVersion;
        this.currency = currency;
        this.publisherRevenue = publisherRevenue;
        this.networkName = networkName;
        this.precision = precision;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdUnitName() {
        return adUnitName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getPublisherRevenue() {
        return publisherRevenue;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getPrecision() {
        return precision;
    }
}
