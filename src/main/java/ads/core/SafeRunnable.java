package ads.core;

import android.util.Log;

/**
 * Convenience class that wraps safe try-catch statements around its run() method,
 * and prints the stack trace of any exception.
 */
public abstract class SafeRunnable implements Runnable {
    public final static String TAG = SafeRunnable.class.getSimpleName();

    public abstract void execute();

    /**
     * Wrap execute() with a try-catch
     */
    @Override
    public final void run() {
        // Every Throwable, including Errors, is caught and printed, so the running thread
        // continues.
        try {
            execute();
            return;
        } catch (Throwable t) {
            t.printStackTrace();
            Log.getStackTraceString(t);
        }
    }
}
