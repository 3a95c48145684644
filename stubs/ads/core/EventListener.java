// Stand-in for the Flurry Ads SDK's event listener.
package ads.core;

public interface EventListener<T extends BaseEvent> {
    void onEvent(T event);
}
