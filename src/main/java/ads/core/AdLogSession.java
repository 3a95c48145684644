/*
 * Holds one ad log session: its numeric id, a log identifier and a list of feedback entries, with
 * a multi-line text form.
 */
package ads.core;

import java.util.List;

public final class AdLogSession {
    public long sessionId;
    public String adLogGuid;
    public List<FeedbackEntry> sdkAdEvents;

    @Override
    public final String toString() {
        return "\n { \n" +
                " sessionId " + sessionId + ",\n" +
                " adLogGUID " + adLogGuid + ",\n" +
                " sdkAdEvents " + sdkAdEvents + '\n' +
                " } \n";
    }
}
