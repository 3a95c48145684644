/*
 * Lists three video delivery formats by lowercase name, and BY_NAME maps each name to its
 * constant. The constructor does not store the name, so BY_NAME is the only way to look a format
 * up by name.
 */
package ads.core;

import java.util.HashMap;
import java.util.Map;

public enum VideoFormat {
    Unknown("unknown"),
    Streaming("streaming"),
    Progressive("progressive");

    public static final Map<String, VideoFormat> BY_NAME;

    static {
        BY_NAME = new HashMap<>(3);

        BY_NAME.put("unknown", VideoFormat.Unknown);
        BY_NAME.put("streaming", VideoFormat.Streaming);
        BY_NAME.put("progressive", VideoFormat.Progressive);
    }

    VideoFormat(String name) {
    }
}
