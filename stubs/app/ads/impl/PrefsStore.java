package app.ads.impl;

/** Stand-in for the Chartboost SDK's its PrefsStore (constructed only). */
public class PrefsStore {
    public PrefsStore(PrefsEditor editor) {
    }
}
