// Stand-in for the Flurry Ads SDK's ad action handler (type only).
package ads.core;

public class ActionHandler {
}
