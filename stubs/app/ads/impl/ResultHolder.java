// Stand-in for the Chartboost SDK's ResultHolder (constructed only).
package app.ads.impl;

public class ResultHolder {
}
