package app;

/**
 * Dismisses the rate-us dialog, as CloseClickListener does.
 */
public class AskLater2ClickListener extends CloseClickListener {
}
