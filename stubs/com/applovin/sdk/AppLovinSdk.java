// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served): initialisation only.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static void initializeSdk(Context context) {
    }
}
