package ads.core;

import android.graphics.drawable.Drawable;

/* Needs to execute on UI thread */
public final class DrawableTask extends SafeRunnable {
    /**
     * The callback is held only to reach its view, which receives the drawable through
     * applyDrawable.
     */
    public final ImageLoadCallback owner;
    public final Drawable drawable;

    public DrawableTask(ImageLoadCallback owner, Drawable drawable) {
        this.owner = owner;
        this.drawable = drawable;
    }

    // *** This must execute on the main thread!
    @Override
    public void execute() {
        ImageLoader.applyDrawable(owner.view, drawable);
    }
}
