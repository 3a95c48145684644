// Stand-in for the Flurry Ads SDK's configuration response.
package ads.core;

public class ConfigurationResponse {
    public AdConfiguration configuration;
}
