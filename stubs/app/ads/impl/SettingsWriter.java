package app.ads.impl;

/** Stand-in for the Chartboost SDK's its SettingsWriter (constructed only). */
public class SettingsWriter {
    public SettingsWriter(PrefsEditor editor) {
    }
}
