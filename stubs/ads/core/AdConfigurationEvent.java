// Stand-in for the Flurry Ads SDK's event that carries the ad server's configuration.
package ads.core;

public final class AdConfigurationEvent extends BaseEvent {
    public AdConfiguration configuration;

    public AdConfigurationEvent() {
        super("com.flurry.android.sdk.AdConfigurationEvent");
    }
}
