package ads.core;

public final class ActionWrapper {
    public NativeAsset action;

    public ActionWrapper(NativeAsset action) {
        this.action = action;
    }

    public final String getValue() {
        // the first three content types carry their value directly
        switch (action.type) {
            case STRING:
            case IMAGE:
            case VIDEO:
                return action.value;
            default:
                return null;
        }
    }
}
