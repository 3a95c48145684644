// Stand-in for the Flurry Ads SDK's report sender; no server is reached, so each send fails and the pass ends.
package ads.core;

import java.util.List;

import sdk.ads.internal.core.AdManagerApp;

public class AsyncReporter extends ReportQueue<ReportRecord> {
    @Override
    public void send(ReportRecord record) {
        record.retries++;
        finishFlush();
    }

    @Override
    public DataStore<List<ReportRecord>> createStore() {
        return new DataStore<>(AdManagerApp.getInstance().getApplicationContext()
                .getFileStreamPath(".yflurryreports"), ".yflurryreports", 1, null);
    }
}
