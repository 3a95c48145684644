// Stand-in for Play Core's install.model.AppUpdateType (com.google.android.play:core, not served): the two update
// flows.
package com.google.android.play.core.install.model;

public @interface AppUpdateType {
    int FLEXIBLE = 0;
    int IMMEDIATE = 1;
}
