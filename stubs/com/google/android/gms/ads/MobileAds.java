// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): initialisation only.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
