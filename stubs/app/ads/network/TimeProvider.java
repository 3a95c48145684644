package app.ads.network;

/** Stand-in for the Chartboost SDK's TimeProvider (constructed only). */
public class TimeProvider {
}
