package app.ads.model;

/** Stand-in for the Chartboost SDK's its error. */
public class AdError {
    public enum EndPoint {
        END_POINT_DISABLED
    }
}
