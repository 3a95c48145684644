package com.google.android.gms.common.api;

/** Stand-in for play-services-basement's ApiException (not served): a failed Google API call and its status. */
public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.statusCode + ": ");
        mStatus = status;
    }
}
