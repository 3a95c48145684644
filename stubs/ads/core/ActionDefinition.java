package ads.core;

/** Stand-in for the Flurry Ads SDK's action definition (type only). */
public class ActionDefinition {
}
