/*
 * Reads the agent version number from the shared config hub.
 */
package ads.core;

public class AgentVersion {

    public static int getAgentVersion() {
        // The cast unboxes, so a missing value throws NullPointerException.
        int version = (Integer) ConfigHub.getInstance().getValue("AgentVersion");
        String message = "getAgentVersion() = " + version;
        return version;
    }
}
