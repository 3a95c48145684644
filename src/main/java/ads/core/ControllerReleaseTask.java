/*
 * A SafeRunnable that releases the video player's controls, if the player has any.
 */
package ads.core;

public final class ControllerReleaseTask extends SafeRunnable {
    public final VideoAdPlayer controller;

    public ControllerReleaseTask(VideoAdPlayer controller, int videoViewMode, int videoViewScaleType) {
        this.controller = controller;
    }

    @Override
    public final void execute() {
        VideoControls controls = this.controller.controls;
        // If the player has no controls attached, the task does nothing.
        if (controls != null) {
            controls.release();
        }
    }
}
