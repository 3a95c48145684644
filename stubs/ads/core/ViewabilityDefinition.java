// Stand-in for the Flurry Ads SDK's viewability rule.
package ads.core;

public class ViewabilityDefinition {
    public final int viewType;
    public final long durationMs;
    public final int viewPercentage;
    public final boolean consecutive;
    public final boolean audio;
    public final int format;

    public ViewabilityDefinition(int viewType, long durationMs, int viewPercentage, boolean consecutive, boolean audio,
            int format) {
        this.viewType = viewType;
        this.durationMs = durationMs;
        this.viewPercentage = viewPercentage;
        this.consecutive = consecutive;
        this.audio = audio;
        this.format = format;
    }
}
