// Stand-in for the Flurry Ads SDK's parsed ad frame.
package ads.core;

import java.util.List;
import java.util.Map;

public class AdSpace {
    public int binding;
    public String display;
    public String content;
    public AdSpaceLayout adSpaceLayout;
    public Map<String, EventCallback> callbacks;
    public String adGuid;
    public int cachingEnum;
    public long assetExpirationTimestampUTCMillis;
    public List<String> cacheWhitelistedAssets;
    public List<String> cacheBlacklistedAssets;
}
