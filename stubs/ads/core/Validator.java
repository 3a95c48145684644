// Stand-in for the Flurry Ads SDK's ad validator.
package ads.core;

public interface Validator extends PipelineHandler {
}
