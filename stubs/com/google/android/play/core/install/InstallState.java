// Stand-in for Play Core's InstallState (com.google.android.play:core, not served).
package com.google.android.play.core.install;

public class InstallState {
    /** InstallStatus value, e.g. 11 = DOWNLOADED. */
    public int installStatus() {
        return 0;
    }
}
