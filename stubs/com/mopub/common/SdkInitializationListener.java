// Stand-in for MoPub's SdkInitializationListener (com.mopub:mopub-sdk, not served).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
