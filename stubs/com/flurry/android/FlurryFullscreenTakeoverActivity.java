package com.flurry.android;

import android.app.Activity;

/** Stand-in for the Flurry Ads SDK's full-screen takeover activity (only its class is named). */
public class FlurryFullscreenTakeoverActivity extends Activity {
}
