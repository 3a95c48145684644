package ads.core;

/** Stand-in for the Flurry Ads SDK's ad pipeline step. */
public interface PipelineHandler {
    boolean isValid(AdRecord ad);
}
