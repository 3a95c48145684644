// Stand-in for the Chartboost SDK's AdState (constructed only).
package app.ads.util;

public class AdState {
}
