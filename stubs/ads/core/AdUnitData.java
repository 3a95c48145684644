// Stand-in for the Flurry Ads SDK's ad unit data of a controller or ad unit.
package ads.core;

import java.util.ArrayList;
import java.util.List;

public class AdUnitData {
    public Space adSpace = new Space();
    public Spec spec = new Spec();
    public AdMediaInfo mediaInfo;
    public final AdState adState = new AdState();
    public final VideoState videoState = new VideoState();
    public final Options options = new Options();

    public AdMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public AdState getAdState() {
        return adState;
    }

    public VideoState getVideoState() {
        return videoState;
    }

    public Options getOptions() {
        return options;
    }

    public static class Spec {
        public final List<AdAsset> assets = new ArrayList<>();
    }

    public static class VideoState {
        public int seekPosition;
    }

    public static class Options {
        public boolean muted;
    }
}
