// Stand-in for the Flurry Ads SDK's merged helper statics: clock, JSON, cache files, events.
package ads.core;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.ads.internal.core.AdManagerApp;

public final class SdkUtils {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Ignores its input and returns an empty collection, as the next two converters also do.
     */
    public static List<JSONObject> toObjectList(JSONArray array) {
        return new ArrayList<>();
    }

    public static List<String> toStringList(JSONArray array) {
        return new ArrayList<>();
    }

    public static Map<String, String> toStringMap(JSONObject object) {
        return new HashMap<>();
    }

    public static String hashedFileName(String key) {
        return Long.toString(Util.hash(key), 16);
    }

    public static File cacheDir(String name) {
        return new File(AdManagerApp.getInstance().getApplicationContext().getCacheDir(), name);
    }

    public static void registerModuleVersion(String module, String version) {
    }

    /**
     * Ignores the context, ad object, controller and depth.
     */
    public static void fireAdEvent(AdEventType type, Map<String, String> params, Context context, AdObject adObject,
            AdController controller, int depth) {
        AdManagerApp.getInstance().logAdEvent(null, type, true, params);
    }
}
