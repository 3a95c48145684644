// Stand-in for the Chartboost SDK's DeviceInfo (constructed only).
package app.ads.impl;

public class DeviceInfo {
    public DeviceInfo(PrefsEditor editor) {
    }
}
