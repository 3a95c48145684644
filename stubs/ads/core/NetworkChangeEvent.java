// Stand-in for the Flurry Ads SDK's network state event.
package ads.core;

public final class NetworkChangeEvent extends BaseEvent {
    public boolean connected;

    public NetworkChangeEvent() {
        super("com.flurry.android.sdk.NetworkStateEvent");
    }
}
