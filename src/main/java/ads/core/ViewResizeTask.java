/*
 * Task that forwards a new width and height to the player's video controls, and does nothing when
 * the player has no controls attached.
 */
package ads.core;

public final class ViewResizeTask extends SafeRunnable {
    public final VideoAdPlayer holder;
    public final float width;
    public final float height;

    public ViewResizeTask(VideoAdPlayer holder, float width, float height) {
        this.holder = holder;
        this.width = width;
        this.height = height;
    }

    @Override
    public void execute() {
        VideoControls controller = this.holder.controls;
        if (controller != null) {
            controller.onSizeChanged(this.width, this.height);
        }
    }
}
