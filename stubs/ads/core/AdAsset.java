// Stand-in for the Flurry Ads SDK's ad asset.
package ads.core;

import java.util.Map;

public class AdAsset {
    public Map<String, EventCallback> triggerGroups;
    public int assetType;
}
