package com.google.android.play.core.install;

/** Stand-in for Play Core's InstallStateUpdatedListener (com.google.android.play:core, not served). */
public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
