package ads.core;

/** Stand-in for the Flurry Ads SDK's configuration response. */
public class ConfigurationResponse {
    public AdConfiguration configuration;
}
