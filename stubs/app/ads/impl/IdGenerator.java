// Stand-in for the Chartboost SDK's IdGenerator (constructed only).
package app.ads.impl;

public class IdGenerator {
}
