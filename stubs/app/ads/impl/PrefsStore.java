// Stand-in for the Chartboost SDK's PrefsStore (constructed only).
package app.ads.impl;

public class PrefsStore {
    public PrefsStore(PrefsEditor editor) {
    }
}
