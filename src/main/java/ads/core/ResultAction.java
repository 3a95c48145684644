/*
 * Holds an action type, an optional map of string parameters and the event that triggered the
 * action. putParam and getParam return null instead of touching the map when the map is null or
 * the key is empty. toString flattens all the fields into one line.
 */
package ads.core;

import android.text.TextUtils;

import java.util.Map;

public class ResultAction {
    public static final int NONE = 0;

    public final ActionType actionType;

    // pairs of parameter names and their corresponding values
    public final Map<String, String> params;

    /**
     * Not final. The two-argument constructor leaves it null, so it may be set afterwards.
     */
    public TriggerEvent triggeringEvent;

    public final String putParam(String key, String value) {
        // A null map or an empty key returns null, the same as a key that is absent, so callers
        // cannot tell a rejected put from a newly added key.
        if (null == params || TextUtils.isEmpty(key)) {
            return null;
        }

        // Returns the value previously stored under key, as Map.put does.
        return params.put(key, value);
    }

    public final String getParam(String key) {
        if (null == params || TextUtils.isEmpty(key)) {
            return null;
        }
        return params.get(key);
    }

    public ResultAction(ActionType actionType, Map<String, String> params) {
        this.actionType = actionType;
        this.params = params;
        this.triggeringEvent = null;
    }
    public ResultAction(ActionType actionType, Map<String, String> params, TriggerEvent triggeringEvent) {
        this.actionType = actionType;
        this.params = params;
        this.triggeringEvent = triggeringEvent;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("actionType=");
        buf.append(actionType.actionName);
        buf.append(", ");
        buf.append("params=");

        // For params {"a":"1"}, the result reads "actionType=NAME, params=,key=a,value=1,,
        // triggeringEvent=null".
        if (null != params) {
            for (Map.Entry<String,String> param : params.entrySet()) {
                buf.append(",");
                buf.append("key=");
                buf.append(param.getKey());
                buf.append(",");
                buf.append("value=");
                buf.append(param.getValue());
            }
        }

        buf.append(",");
        buf.append(", ");
        buf.append("triggeringEvent=");
        buf.append(triggeringEvent);

        return buf.toString();
    }
}
