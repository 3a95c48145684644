package ads.core;

import java.util.Map;

/** Stand-in for the Flurry Ads SDK's ad asset. */
public class AdAsset {
    public Map<String, EventCallback> triggerGroups;
    public int assetType;
}
