// Stand-in for the Chartboost SDK's SessionState (constructed only).
package app.ads.network;

public class SessionState {
}
