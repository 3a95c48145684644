package app.ads.impl;

/** Stand-in for the Chartboost SDK's its DeviceInfo (constructed only). */
public class DeviceInfo {
    public DeviceInfo(PrefsEditor editor) {
    }
}
