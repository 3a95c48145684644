package com.inmobi.plugin.mopub;

import android.util.Log;

import com.mopub.common.MoPub;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the plugin info map that identifies this MoPub integration, adding the MoPub SDK version
 * when reflection can read it.
 */
public final class PluginInfo {

    /**
     * @return Map of plugin ID and, if it can be read, the MoPub SDK version.
     * <p>Plugin ID string <code>"tp"</code> is passed directly: <code>{"tp": "c_mopub"}</code></p>
     * <p>The SDK version is read from MoPub's <code>SDK_VERSION</code> field and stored under <code>"tp-ver"</code>.</p>
     */
    public static Map<String, String> build(){
        Map<String, String> pluginInfo = new HashMap<String, String>(){{
            put("tp", "c_mopub");
        }};

        try {
            // The version is read by reflection, so a missing class or field is caught below
            // instead of failing the call.
            Class<?> moPubClass = Class.forName(MoPub.class.getName());
            Field sdkVersionField = moPubClass.getDeclaredField("SDK_VERSION");
            pluginInfo.put("tp-ver", String.valueOf(sdkVersionField.get(null)));
        } catch (Exception e) {
            // On any failure the map still holds "tp", just without "tp-ver".
            Log.e("InMobiMoPubPlugin", "Something went wrong while getting the MoPub SDK version", e);
        }

        return Collections.unmodifiableMap(pluginInfo);
    }
}
