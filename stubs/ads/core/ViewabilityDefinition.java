// Stand-in for the Flurry Ads SDK's viewability rule.
package ads.core;

public class ViewabilityDefinition {
    public ViewabilityDefinition(int viewType, long durationMs, int viewPercentage, boolean consecutive, boolean audio,
            int format) {
    }
}
