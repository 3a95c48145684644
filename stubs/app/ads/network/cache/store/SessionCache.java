package app.ads.network.cache.store;

/** Stand-in for the Chartboost SDK's its session cache (type only). */
public class SessionCache {
}
