// Stand-in for the Chartboost SDK's PrefsReader (constructed only).
package app.ads.impl;

public class PrefsReader {
    public PrefsReader(PrefsEditor editor) {
    }
}
