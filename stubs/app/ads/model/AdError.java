// Stand-in for the Chartboost SDK's error.
package app.ads.model;

public class AdError {
    public enum EndPoint {
        END_POINT_DISABLED
    }
}
