package ads.core;

/** Stand-in for the Flurry Ads SDK's ad action handler (type only). */
public class ActionHandler {
}
