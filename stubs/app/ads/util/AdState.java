package app.ads.util;

/** Stand-in for the Chartboost SDK's AdState (constructed only). */
public class AdState {
}
