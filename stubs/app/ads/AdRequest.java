// Stand-in for the Chartboost SDK's ad request for a location.
package app.ads;

public class AdRequest {
    public String location;

    public String getLocation() {
        return location;
    }
}
