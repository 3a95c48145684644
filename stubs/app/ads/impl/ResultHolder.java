package app.ads.impl;

/** Stand-in for the Chartboost SDK's ResultHolder (constructed only). */
public class ResultHolder {
}
