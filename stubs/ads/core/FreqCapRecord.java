// Stand-in for the Flurry Ads SDK's frequency-cap record.
package ads.core;

import java.io.InputStream;
import java.io.OutputStream;

public class FreqCapRecord {
    public String id;
    public String name;
    public long startTime;
    public int count;
    public long endTime;
    public int limit;
    public int priority;
    public int weight;
    public int scope;
    public String capKey;
    public String capValue;

    public long getDuration() {
        return endTime - startTime;
    }

    /**
     * Writes nothing and reads back null, unlike a working serializer, so records never persist.
     */
    public static final class RecordSerializer implements Serializer<FreqCapRecord> {
        @Override
        public void write(OutputStream out, FreqCapRecord record) {
        }

        @Override
        public FreqCapRecord read(InputStream in) {
            return null;
        }
    }
}
