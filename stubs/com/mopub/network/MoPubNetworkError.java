package com.mopub.network;

/** Stand-in for MoPub's network error (type only). */
public class MoPubNetworkError extends Exception {
}
