// Stand-in for the Chartboost SDK's session cache (type only).
package app.ads.network.cache.store;

public class SessionCache {
}
