// Stand-in for the Flurry Ads SDK's video surface.
package ads.core;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.widget.VideoView;

public class VideoSurfaceView extends VideoView {
    public interface SurfaceListener {
    }

    public int startPosition;
    public Uri videoUri;
    public boolean keepAlive;
    public boolean adPlaying;

    public VideoSurfaceView(Context context, SurfaceListener listener) {
        super(context);
    }

    public int getVolume() {
        return ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE))
                .getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void resetState() {
        stopPlayback();
        adPlaying = false;
    }

    @Override
    public void finalize() {
        videoUri = null;
    }
}
