// Stand-in for MoPub's MoPubLog (com.mopub:mopub-sdk, not served): only its log levels are used.
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel {
        DEBUG
    }
}
