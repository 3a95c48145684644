// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms:play-services-ads, not served).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}
