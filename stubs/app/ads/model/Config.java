// Stand-in for the Chartboost SDK's config, read from the JSON under the field names.
package app.ads.model;

import org.json.JSONObject;

public class Config {
    public final boolean userAgentEnabled;
    public final String endpointUrl;
    public final boolean accountDisabled;
    public final boolean sessionTrackingEnabled;
    public final String message;

    public Config(JSONObject json) {
        userAgentEnabled = json.optBoolean("userAgentEnabled", true);
        endpointUrl = json.optString("endpointUrl", null);
        accountDisabled = json.optBoolean("accountDisabled");
        sessionTrackingEnabled = json.optBoolean("sessionTrackingEnabled");
        message = json.optString("message", null);
    }
}
