package ads.core;

/** Stand-in for the Flurry Ads SDK's command types. */
public enum CommandType {
    LEGACY,
    CONDITION,
    SWITCH
}
