// Stand-in for Google Mobile Ads' UnifiedNativeAd (com.google.android.gms:play-services-ads, not served): a type only.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
