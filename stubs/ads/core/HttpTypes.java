// Stand-in for the Flurry Ads SDK's request base, queued by priority.
package ads.core;

public abstract class HttpTypes implements Runnable {
    public enum HttpMethod {
        kGet,
        kPost
    }

    public int priority;
}
