/*
 * Holds an ad report: the API key, reported ids, per-session ad logs and the agent's timestamp and
 * version, printed as a text block.
 */
package ads.core;

import java.util.List;

public final class AdReport {
    public String apiKey;
    public List<AdReportedId> adReportedIds;
    public List<AdLogSession> sdkAdLogs;
    public long agentTimestamp;
    public String agentVersion;

    @Override
    public final String toString() {
        // The testDevice line always prints false, and no field backs it.
        return "\n { \n" +
                " apiKey " + apiKey + ",\n" +
                " adReportedIds " + adReportedIds + ",\n" +
                " sdkAdLogs " + sdkAdLogs + ",\n" +
                " agentTimestamp " + agentTimestamp + ",\n" +
                " agentVersion " + agentVersion + ",\n" +
                " testDevice " + false + '\n' +
                " } \n";
    }
}
