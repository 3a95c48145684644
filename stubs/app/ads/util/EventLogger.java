package app.ads.util;

/** Stand-in for the Chartboost SDK's EventLogger (constructed only). */
public class EventLogger {
}
