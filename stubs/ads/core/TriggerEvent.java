// Stand-in for the Flurry Ads SDK's event that triggers ad actions.
package ads.core;

import java.util.Map;

public class TriggerEvent {
    public AdEventType type;
    public Map<String, String> eventParams;
}
