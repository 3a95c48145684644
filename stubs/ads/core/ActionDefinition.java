// Stand-in for the Flurry Ads SDK's action definition (type only).
package ads.core;

public class ActionDefinition {
}
