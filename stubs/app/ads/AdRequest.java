package app.ads;

/** Stand-in for the Chartboost SDK's an ad request for a location. */
public class AdRequest {
    public String location;

    public String getLocation() {
        return location;
    }
}
