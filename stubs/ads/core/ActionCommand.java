// Stand-in for the Flurry Ads SDK's legacy command: one action.
package ads.core;

public final class ActionCommand extends Command {
    public ActionCommand(ResultAction action) {
        super(action);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.LEGACY;
    }
}
