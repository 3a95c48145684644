// Stand-in for the ad SDK's video volume fader: on or off after a fade.
package media.player.ui.widget.controls.volume;

public class VolumeFader {
    public boolean volumeOn;

    public void fadeTo(float volume) {
        volumeOn = volume > 0F;
    }
}
