// Stand-in for the ad SDK's video controls: the buttons, listeners and player a click reaches.
package media.player.ui.widget.controls;

import android.view.View;

import media.player.ui.widget.controls.volume.VolumeFader;

public class MediaControls {
    public interface Player {
        void play();

        void pause();
    }

    public VolumeFader volumeFader = new VolumeFader();
    public boolean playing;
    public Player player;
    public View.OnClickListener onExpandClickListener;
    public View expandButton;
    public View.OnClickListener onToggleLayoutClickListener;
    public View toggleLayoutButton;
}
