// Stand-in for the Flurry Ads SDK's base event: the name listeners are registered under.
package ads.core;

public abstract class BaseEvent {
    public final String eventName;

    public BaseEvent(String eventName) {
        this.eventName = eventName;
    }
}
