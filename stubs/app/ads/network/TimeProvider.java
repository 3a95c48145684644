// Stand-in for the Chartboost SDK's TimeProvider (constructed only).
package app.ads.network;

public class TimeProvider {
}
