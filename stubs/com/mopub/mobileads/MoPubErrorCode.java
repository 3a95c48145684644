// Stand-in for MoPub's MoPubErrorCode (com.mopub:mopub-sdk, not served).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    /**
     * Only NO_FILL here; MoPub has many more.
     */
    NO_FILL(3, "No ads found.");

    private final int intCode;
    private final String message;

    MoPubErrorCode(int intCode, String message) {
        this.intCode = intCode;
        this.message = message;
    }

    public int getIntCode() {
        return intCode;
    }

    @Override
    public String toString() {
        return message;
    }
}
