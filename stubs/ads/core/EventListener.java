package ads.core;

/** Stand-in for the Flurry Ads SDK's event listener. */
public interface EventListener<T extends BaseEvent> {
    void onEvent(T event);
}
