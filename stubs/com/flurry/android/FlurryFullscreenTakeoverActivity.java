// Stand-in for the Flurry Ads SDK's full-screen takeover activity (only its class is named).
package com.flurry.android;

import android.app.Activity;

public class FlurryFullscreenTakeoverActivity extends Activity {
}
