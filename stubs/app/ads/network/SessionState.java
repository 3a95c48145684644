package app.ads.network;

/** Stand-in for the Chartboost SDK's SessionState (constructed only). */
public class SessionState {
}
