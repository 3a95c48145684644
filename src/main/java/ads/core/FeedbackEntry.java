/*
 * Holds one feedback record (a type, string parameters and a time offset), printed in a block
 * layout.
 */
package ads.core;

import java.util.Map;

public final class FeedbackEntry {
    public String type;
    public Map<String, String> params;
    public long timeOffset;

    @Override
    public final String toString() {
        return "\n { \n type " + type + ",\n params " + params + ",\n timeOffset " + timeOffset + "\n } \n";

    }
}
