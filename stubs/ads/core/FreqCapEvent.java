// Stand-in for the Flurry Ads SDK's event for a used-up frequency cap.
package ads.core;

public final class FreqCapEvent extends BaseEvent {
    public FreqCapRecord record;

    public FreqCapEvent() {
        super("com.flurry.android.impl.ads.FreqCapEvent");
    }
}
