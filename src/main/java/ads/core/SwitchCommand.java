/*
 * A command of type SWITCH that pairs the base action with a map from string keys to lists of
 * ResultActions.
 */
package ads.core;

import java.util.List;
import java.util.Map;

public final class SwitchCommand extends Command {
    public final Map<String, List<ResultAction>> resultActions;

    public SwitchCommand(ResultAction action, Map<String, List<ResultAction>> resultActions) {
        super(action);
        this.resultActions = resultActions;
    }

	@Override
    public CommandType getCommandType() {
        return CommandType.SWITCH;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("commandType=");
        buf.append("SWITCH");
        buf.append(", ");
        buf.append("resultActions=");

        // Each entry prints as ",key=K,value=" followed by the list's toString, which in turn
        // calls ResultAction.toString on each element. A null map adds nothing after
        // "resultActions=".
        if (null != resultActions) {
            for (Map.Entry<String,List<ResultAction>> item : resultActions.entrySet()) {
                buf.append(",");
                buf.append("key=");
                buf.append(item.getKey());
                buf.append(",");
                buf.append("value=");
                buf.append(item.getValue());
            }
        }

        buf.append(", ");
        buf.append("action=");
        // action is the field inherited from Command, set through the super constructor call.
        buf.append(action);

        return buf.toString();
    }
}
