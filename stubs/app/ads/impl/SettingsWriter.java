// Stand-in for the Chartboost SDK's SettingsWriter (constructed only).
package app.ads.impl;

public class SettingsWriter {
    public SettingsWriter(PrefsEditor editor) {
    }
}
