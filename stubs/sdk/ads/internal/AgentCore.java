// Stand-in for the Flurry Ads SDK's agent core: session timing and consent observers.
package sdk.ads.internal;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Lazily creates one shared instance holding session timing fields; addObserver keeps nothing it
 * is given.
 */
public final class AgentCore {
    public static AgentCore instance;
    public final SessionInfo sessionInfo = new SessionInfo();
    public final ConsentProvider consentProvider = new ConsentProvider();

    public static synchronized AgentCore getInstance() {
        if (instance == null) {
            instance = new AgentCore();
        }
        return instance;
    }

    public static final class SessionInfo {
        public long sessionTimeout;
        public final AtomicLong sessionStartTime = new AtomicLong();
    }

    public static final class ConsentProvider {
        public void addObserver(Object observer) {
        }
    }
}
