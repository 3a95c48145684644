/*
 * Constructed from a URL, a width and a height; it has no fields or methods.
 */
package ads.core;

import java.net.URL;

public final class SizedUrl {
    public SizedUrl(URL url, int width, int height) {
    }
}
