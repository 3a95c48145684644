/*
 * Plain holder for an ad's minimum size, request parameters, headers and policy; the constructor
 * sets nothing.
 */
package ads.core;

public final class AdSpec {
    public int minWidth;
    public int minHeight;
    public MultiMap<ParamName, String> params;
    public MultiMap<HeaderName, String> headers;
    public ProcessInfo policy;

    public AdSpec(byte ignored) {
    }

}
