// Stand-in for Google Mobile Ads' AdError (com.google.android.gms:play-services-ads, not served).
package com.google.android.gms.ads;

public class AdError {
}
