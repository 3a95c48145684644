// Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms:play-services-ads, not served).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract String getAdvertiser();

    public abstract Image getIcon();
}
