// Stand-in for the Flurry Ads SDK's parsed ad unit.
package ads.core;

import java.util.List;
import java.util.Map;

/**
 * Only holds fields: no parsing or defaults happen here, so every value starts at Java's zero,
 * false or null.
 */
public class ParsedAdUnit {
    public AdPlacement adViewType;
    public String adSpace;
    public String adUnitSection;
    public long expiration;
    public String interactionType;
    public String groupId;
    public List<AdSpace> adFrames;
    public List<FrequencyCap> frequencyCaps;
    public int combinable;
    public long price;
    public String adomain;
    public long closableTimeMillis15SecOrLess;
    public long closableTimeMillisLongerThan15Sec;
    public long viewabilityDurationMillis;
    public int viewabilityPercentVisible;
    public List<ViewabilityDefinition> viewabilityDefinitions;
    public boolean rewardable;
    public long preRenderTimeoutMillis;
    public int preCacheAdSkippableTimeLimitMillis;
    public boolean videoAutoPlay;
    public boolean supportMRAID;
    public boolean preRender;
    public boolean renderTime;
    public Map<String, String> clientSideRtbPayload;
    public ScreenOrientation screenOrientation;
    public NativeAdInfo nativeAdInfo;
    public int videoPctCompletionForMoreInfo;
    public int videoPctCompletionForReward;
    public int videoTimeMillisForViewBeacon;
}
