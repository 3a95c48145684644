// Stand-in for the MoPub SDK entry point (com.mopub:mopub-sdk, not served): initialisation completes at once, on the main thread.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    public static final String SDK_VERSION = "5.15.0-standin";

    private static boolean sdkInitialized;

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sdkInitialized = true;
                if (listener != null) {
                    listener.onInitializationFinished();
                }
            }
        });
    }
}
