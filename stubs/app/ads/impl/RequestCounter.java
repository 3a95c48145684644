// Stand-in for the Chartboost SDK's RequestCounter (constructed only).
package app.ads.impl;

public class RequestCounter {
}
