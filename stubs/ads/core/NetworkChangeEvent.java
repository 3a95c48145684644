package ads.core;

/** Stand-in for the Flurry Ads SDK's network state event. */
public final class NetworkChangeEvent extends BaseEvent {
    public boolean connected;

    public NetworkChangeEvent() {
        super("com.flurry.android.sdk.NetworkStateEvent");
    }
}
