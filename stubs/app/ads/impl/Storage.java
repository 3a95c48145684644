// Stand-in for the Chartboost SDK's stored settings.
package app.ads.impl;

public class Storage {
    public String endpointUrl;

    public Storage(SettingsWriter settings, PrefsReader reader, PrefsStore store, IdGenerator ids, DeviceInfo device,
            SessionStore sessions) {
    }
}
