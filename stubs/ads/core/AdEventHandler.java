// Stand-in for the Flurry Ads SDK's ad event handler.
package ads.core;

public class AdEventHandler {
    public static final String TAG = "AdEventHandler";
    public final EventListener<BaseEvent> adEventListener = new EventListener<BaseEvent>() {
        @Override
        public void onEvent(BaseEvent event) {
        }
    };
}
