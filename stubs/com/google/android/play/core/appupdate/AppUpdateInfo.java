// Stand-in for Play Core's AppUpdateInfo (com.google.android.play:core, not served): the update state the store
// reports. Here the store never offers an update.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    /** UpdateAvailability.UPDATE_NOT_AVAILABLE */
    public static final int UPDATE_NOT_AVAILABLE = 1;
    /** UpdateAvailability.UPDATE_AVAILABLE */
    public static final int UPDATE_AVAILABLE = 2;

    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /** An update type (IMMEDIATE 1, FLEXIBLE 0) is allowed only for an available update. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == UPDATE_AVAILABLE;
    }
}
