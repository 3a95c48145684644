package ads.core;

/** Stand-in for the Flurry Ads SDK's ad error codes (the one the code names). */
public enum ErrorCode {
    kPrecachingDownloadFailed
}
