package app;

/**
 * Dismisses the rate-us dialog, as CloseClickListener does.
 */
public class AskLater1ClickListener extends CloseClickListener {
}
