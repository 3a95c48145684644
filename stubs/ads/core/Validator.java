package ads.core;

/** Stand-in for the Flurry Ads SDK's ad validator. */
public interface Validator extends PipelineHandler {
}
