// Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms:play-services-ads, not served).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract static class Image {
    }

    public abstract String getAdvertiser();

    public abstract Image getIcon();
}
