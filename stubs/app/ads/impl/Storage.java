package app.ads.impl;

/** Stand-in for the Chartboost SDK's its stored settings. */
public class Storage {
    public String endpointUrl;

    public Storage(SettingsWriter settings, PrefsReader reader, PrefsStore store, IdGenerator ids, DeviceInfo device,
            SessionStore sessions) {
    }
}
