// Stand-in for Play Core's install.model.InstallStatus (com.google.android.play:core, not served): the install states
// an update reports.
package com.google.android.play.core.install.model;

public @interface InstallStatus {
    int DOWNLOADED = 11;
}
