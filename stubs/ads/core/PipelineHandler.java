// Stand-in for the Flurry Ads SDK's ad pipeline step.
package ads.core;

public interface PipelineHandler {
    boolean isValid(AdRecord ad);
}
