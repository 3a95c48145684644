package ads.core;

/** Stand-in for the Flurry Ads SDK's legacy command: one action. */
public final class ActionCommand extends Command {
    public ActionCommand(ResultAction action) {
        super(action);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.LEGACY;
    }
}
