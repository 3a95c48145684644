/*
 * SafeRunnable with an integer state and a reset hook that does nothing.
 */
package ads.core;

public abstract class ResetTask extends SafeRunnable {
    public int state;

    public void reset() {
    }
}
