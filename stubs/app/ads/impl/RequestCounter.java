package app.ads.impl;

/** Stand-in for the Chartboost SDK's RequestCounter (constructed only). */
public class RequestCounter {
}
