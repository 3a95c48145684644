/*
 * Plain holder for an ad request's size, spec and name; neither constructor sets any field.
 */
package ads.core;

public final class AdRequestInfo {
    public int height;
    public int width;
    public AdSpec spec;
    public String name;

    public AdRequestInfo() {
    }

    public AdRequestInfo(byte ignored) {
    }

}
