/*
 * Contract for objects that report whether they are ready and whether they are closed.
 */
package ads.core;

public interface StateCheck {
    boolean isReady();
    boolean isClosed();
}
