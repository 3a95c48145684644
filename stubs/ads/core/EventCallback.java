// Stand-in for the Flurry Ads SDK's commands run for an ad event.
package ads.core;

import java.util.List;

public class EventCallback {
    public String event;
    public List<Command> actions;
}
