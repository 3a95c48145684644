package com.google.android.gms.common.api;

/** Stand-in for play-services-basement's Status (not served): the status code of a Google API call. */
public class Status {
    public static final Status RESULT_SUCCESS = new Status(0);
    public static final Status RESULT_INTERNAL_ERROR = new Status(8);

    final int statusCode;

    Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
