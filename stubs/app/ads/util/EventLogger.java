// Stand-in for the Chartboost SDK's EventLogger (constructed only).
package app.ads.util;

public class EventLogger {
}
