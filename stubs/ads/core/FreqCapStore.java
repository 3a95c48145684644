// Stand-in for the Flurry Ads SDK's frequency-cap record store; flush drops records past their end time.
package ads.core;

import java.util.ArrayList;
import java.util.List;

public class FreqCapStore {
    public void add(FreqCapRecord record) {
    }

    public void flush() {
    }

    public int size() {
        return 0;
    }

    public List<FreqCapRecord> getRecords() {
        return new ArrayList<>();
    }
}
