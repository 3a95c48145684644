// Stand-in for the Flurry Ads SDK's ad stream records by id.
package ads.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdStreamInfoManager {
    public final Map<String, AdStreamRecord> recordsById = new HashMap<>();

    public synchronized List<AdStreamRecord> getRecords() {
        return new ArrayList<>(recordsById.values());
    }
}
