// Stand-in for the Flurry Ads SDK's command types.
package ads.core;

public enum CommandType {
    LEGACY,
    CONDITION,
    SWITCH
}
