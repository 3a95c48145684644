// Stand-in for the Flurry Ads SDK's ad event types (the ones the code names).
package ads.core;

public enum AdEventType {
    EV_REQUESTED("requested"),
    EV_REWARD_GRANTED("rewardGranted");

    public final String eventName;

    AdEventType(String eventName) {
        this.eventName = eventName;
    }
}
