// Stand-in for the Flurry Ads SDK's ad log entry.
package ads.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class AdLogEntry {
    public static final String TAG = "AdLogEntry";
    public String type;
    public boolean reportable;
    public long timeOffset;
    public Map<String, String> params;

    public AdLogEntry(String type, boolean reportable, long timeOffset, Map<String, String> params) {
        this.type = type;
        this.reportable = reportable;
        this.timeOffset = timeOffset;
        this.params = params;
    }

    public static final class EntrySerializer {
        public void writeEntry(DataOutputStream out, AdLogEntry entry) throws IOException {
        }

        public AdLogEntry readEntry(DataInputStream in) throws IOException {
            return null;
        }
    }
}
