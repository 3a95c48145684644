// Stand-in for the Flurry Ads SDK's ad log entry.
package ads.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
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
            out.writeUTF(entry.type);
            out.writeBoolean(entry.reportable);
            out.writeLong(entry.timeOffset);
            out.writeShort(entry.params.size());
            for (Map.Entry<String, String> param : entry.params.entrySet()) {
                out.writeUTF(param.getKey());
                out.writeUTF(param.getValue());
            }
        }

        public AdLogEntry readEntry(DataInputStream in) throws IOException {
            String type = in.readUTF();
            boolean reportable = in.readBoolean();
            long timeOffset = in.readLong();
            Map<String, String> params = new HashMap<>();
            for (int i = in.readShort(); i > 0; i--) {
                params.put(in.readUTF(), in.readUTF());
            }
            return new AdLogEntry(type, reportable, timeOffset, params);
        }
    }
}
