// Stand-in for MoPub's SdkConfiguration (com.mopub:mopub-sdk, not served).
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

public class SdkConfiguration {
    private SdkConfiguration() {
    }

    public static class Builder {
        public Builder(String adUnitId) {
        }

        /**
         * Ignores the level; MoPub's builder stores it for logging.
         */
        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
