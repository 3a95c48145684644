// Stand-in for the Flurry Ads SDK's video controls.
package ads.core;

import android.content.Context;
import android.widget.MediaController;

public class VideoControls extends MediaController {
    public interface ControlsListener {
    }

    public interface ControlsCallbacks {
    }

    public VideoControls(Context context) {
        super(context);
    }

    public void release() {
        hide();
    }

    public void onSizeChanged(float width, float height) {
        requestLayout();
    }

    public void updateProgress(int progress) {
    }

    public void onVideoPaused() {
        show();
    }
}
