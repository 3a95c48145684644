// Stand-in for the Flurry Ads SDK's ad action types (the one the code names).
package ads.core;

public enum ActionType {
    AC_UNKNOWN("unknown");

    public final String actionName;

    ActionType(String actionName) {
        this.actionName = actionName;
    }
}
