package media.player.ui.widget.controls;

import android.view.View;
import media.player.ui.widget.controls.volume.VolumeFader;

/**
 * A {@link View.OnClickListener} that forwards a click to one of several actions
 * of a {@link MediaControls} instance, chosen by {@link #kind}.
 */
public final class ClickRouter implements View.OnClickListener {
    // Values of {@link #kind} that select which action {@link #onClick(View)} performs
    private static final int CLICK_ROUTE_VOLUME = 0;
    private static final int CLICK_ROUTE_PLAY = 1;
    private static final int CLICK_ROUTE_EXPAND = 2;
    private static final int CLICK_ROUTE_TOGGLE_LAYOUT = 3;

    // The MediaControls instance the click is forwarded to.
    public final Object target;

    // Which action of the {@link MediaControls} instance a click performs.
    public final int kind;

    /**
     * Create a new {@link ClickRouter} instance.
     *
     * @param kind   The action of the target that clicks perform.
     * @param target The {@link MediaControls} to forward click events to.
     */
    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Perform the action selected by {@link #kind} on the target.
     */
    @Override
    public final void onClick(View ignored) {
        switch (this.kind) {
            case CLICK_ROUTE_VOLUME:
                // The target must be a MediaControls, or every click throws ClassCastException.
                VolumeFader volFader = ((MediaControls) this.target).volumeFader;
                // Toggles the volume: fades to full (1.0) when it is currently off and to silence
                // (0.0) when it is on.
                volFader.fadeTo(!volFader.volumeOn ? 1.0F : 0.0F);
                break;
            case CLICK_ROUTE_PLAY:
                if (((MediaControls) this.target).playing) {
                    ((MediaControls) this.target).player.pause();
                } else {
                    ((MediaControls) this.target).player.play();
                }
                break;
            // The listener always receives expandButton, not the view that was actually clicked.
            case CLICK_ROUTE_EXPAND:
                ((MediaControls) this.target).onExpandClickListener.onClick(((MediaControls) this.target).expandButton);
                break;
            case CLICK_ROUTE_TOGGLE_LAYOUT:
                ((MediaControls) this.target).onToggleLayoutClickListener.onClick(((MediaControls) this.target).toggleLayoutButton);
                break;
            default:
                // Any kind other than the four routes makes every click throw a
                // NullPointerException, because throw null throws one.
                throw null;
        }
    }
}
