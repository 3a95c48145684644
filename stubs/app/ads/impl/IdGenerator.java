package app.ads.impl;

/** Stand-in for the Chartboost SDK's IdGenerator (constructed only). */
public class IdGenerator {
}
