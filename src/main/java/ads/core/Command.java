/*
 * Base for commands pairing a result action with a command type that each subclass supplies.
 */
package ads.core;

public abstract class Command {
    public final ResultAction action;

    public Command(ResultAction action) {
        this.action = action;
    }

    public abstract CommandType getCommandType();

    @Override
    public String toString() {
        // Calls getCommandType(), so a subclass returning null makes toString throw.
        return "commandType=" + getCommandType().toString() + ", action=" + action;
    }
}
