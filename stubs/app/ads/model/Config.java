// Stand-in for the Chartboost SDK's config, read from the JSON under the field names.
package app.ads.model;

import org.json.JSONObject;

public class Config {
    public boolean userAgentEnabled;
    public String endpointUrl;
    public boolean accountDisabled;
    public boolean sessionTrackingEnabled;
    public String message;

    public Config(JSONObject json) {
    }
}
