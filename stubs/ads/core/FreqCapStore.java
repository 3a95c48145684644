// Stand-in for the Flurry Ads SDK's frequency-cap record store; flush drops records past their end time.
package ads.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FreqCapStore {
    public final List<FreqCapRecord> records = new ArrayList<>();

    public synchronized void add(FreqCapRecord record) {
        records.add(record);
    }

    public synchronized void flush() {
        long now = System.currentTimeMillis();
        for (Iterator<FreqCapRecord> it = records.iterator(); it.hasNext(); ) {
            FreqCapRecord record = it.next();
            if (record.endTime > 0 && now > record.endTime) {
                it.remove();
            }
        }
    }

    public synchronized int size() {
        return records.size();
    }

    public synchronized List<FreqCapRecord> getRecords() {
        return new ArrayList<>(records);
    }
}
