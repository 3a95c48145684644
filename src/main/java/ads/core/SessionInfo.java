/*
 * A value type built from an integer code and four strings.
 */
package ads.core;

public final class SessionInfo {
    public SessionInfo(int code, String first, String second, String third, String fourth) {
    }
}
