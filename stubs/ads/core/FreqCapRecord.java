// Stand-in for the Flurry Ads SDK's frequency-cap record.
package ads.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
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

    public static final class RecordSerializer implements Serializer<FreqCapRecord> {
        @Override
        public void write(OutputStream out, FreqCapRecord r) throws IOException {
            DataOutputStream d = new NonClosingOutputStream(out);
            d.writeUTF(String.valueOf(r.id));
            d.writeUTF(String.valueOf(r.name));
            d.writeLong(r.startTime);
            d.writeInt(r.count);
            d.writeLong(r.endTime);
            d.writeInt(r.limit);
            d.writeInt(r.priority);
            d.writeInt(r.weight);
            d.writeInt(r.scope);
            d.writeUTF(String.valueOf(r.capKey));
            d.writeUTF(String.valueOf(r.capValue));
            d.flush();
        }

        @Override
        public FreqCapRecord read(InputStream in) throws IOException {
            DataInputStream d = new NonClosingInputStream(in);
            FreqCapRecord r = new FreqCapRecord();
            r.id = d.readUTF();
            r.name = d.readUTF();
            r.startTime = d.readLong();
            r.count = d.readInt();
            r.endTime = d.readLong();
            r.limit = d.readInt();
            r.priority = d.readInt();
            r.weight = d.readInt();
            r.scope = d.readInt();
            r.capKey = d.readUTF();
            r.capValue = d.readUTF();
            return r;
        }
    }
}
