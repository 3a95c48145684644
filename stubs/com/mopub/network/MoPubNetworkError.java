// Stand-in for MoPub's network error (type only).
package com.mopub.network;

public class MoPubNetworkError extends Exception {
}
