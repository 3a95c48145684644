/*
 * Holds only the log tag constant, which is set once in a static initializer.
 */
package ads.core;

public class NativeAdLoader {
    public static final String TAG;

    static {
        TAG = "g9";
    }
}
