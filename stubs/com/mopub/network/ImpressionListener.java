// Stand-in for MoPub's ImpressionListener (com.mopub:mopub-sdk, not served).
package com.mopub.network;

public interface ImpressionListener {
    void onImpression(String adUnitId, ImpressionData impressionData);
}
