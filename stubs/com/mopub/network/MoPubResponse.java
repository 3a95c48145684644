package com.mopub.network;

/** Stand-in for MoPub's network response; only its listener type is named. */
public class MoPubResponse<T> {
    public interface Listener<T> {
    }
}
