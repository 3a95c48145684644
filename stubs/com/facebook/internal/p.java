// Stand-in for the Flurry Ads SDK's merged helper statics (not a Facebook class): clock, JSON, cache files, events.
package com.facebook.internal;

import android.content.Context;

import ads.core.AdController;
import ads.core.AdEventType;
import ads.core.AdObject;
import ads.core.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.ads.internal.core.AdManagerApp;

public final class p {
    public static long i() {
        return System.currentTimeMillis();
    }

    public static List<JSONObject> k(JSONArray array) {
        return new ArrayList<>();
    }

    public static List<String> M(JSONArray array) {
        return new ArrayList<>();
    }

    public static Map<String, String> l(JSONObject object) {
        return new HashMap<>();
    }

    public static String P(String key) {
        return Long.toString(Util.hash(key), 16);
    }

    public static File I(String name) {
        return new File(AdManagerApp.getInstance().getApplicationContext().getCacheDir(), name);
    }

    public static void x(String module, String version) {
    }

    public static void p(AdEventType type, Map<String, String> params, Context context, AdObject adObject,
            AdController controller, int depth) {
        AdManagerApp.getInstance().logAdEvent(null, type, true, params);
    }
}
