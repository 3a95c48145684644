package app;

/**
 * Dismisses the rate-us dialog, as CloseClickListener does.
 */
public class AskLater3ClickListener extends CloseClickListener {
}
