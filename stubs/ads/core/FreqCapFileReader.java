// Stand-in for the Flurry Ads SDK's reader of the legacy frequency-cap file, whose format is unknown here: nothing is migrated.
package ads.core;

import java.io.File;
import java.util.List;

public final class FreqCapFileReader {
    public static List<FreqCapRecord> read(File file) {
        return null;
    }
}
