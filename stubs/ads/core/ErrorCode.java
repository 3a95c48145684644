// Stand-in for the Flurry Ads SDK's ad error codes (the one the code names).
package ads.core;

public enum ErrorCode {
    kPrecachingDownloadFailed
}
