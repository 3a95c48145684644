package app.ads.impl;

/** Stand-in for the Chartboost SDK's its PrefsReader (constructed only). */
public class PrefsReader {
    public PrefsReader(PrefsEditor editor) {
    }
}
