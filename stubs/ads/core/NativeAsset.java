// Stand-in for the Flurry Ads SDK's native ad asset.
package ads.core;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NativeAsset {
    public String name;
    public String value;
    public String url;
    public int width;
    public int height;
    public ContentType type;
    public List<JSONObject> embeddedLandingUrls;
    public Map<String, String> params;
}
