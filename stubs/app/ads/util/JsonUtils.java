package app.ads.util;

import org.json.JSONObject;

/** Stand-in for the Chartboost SDK's its JSON helper. */
public class JsonUtils {
    public static JSONObject getObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }
}
