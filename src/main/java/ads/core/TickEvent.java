/*
 * Event with no payload, published under a fixed tick event name.
 */
package ads.core;

public final class TickEvent extends BaseEvent {
    public TickEvent() {
        super("com.flurry.android.sdk.TickEvent");
    }
}
