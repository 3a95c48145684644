// Stand-in for MoPub's network response; only its listener type is named.
package com.mopub.network;

public class MoPubResponse<T> {
    public interface Listener<T> {
    }
}
