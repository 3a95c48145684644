// Stand-in for the Chartboost SDK's JSON helper.
package app.ads.util;

import org.json.JSONObject;

public class JsonUtils {
    public static JSONObject getObject(JSONObject json, String key) {
        return null;
    }
}
