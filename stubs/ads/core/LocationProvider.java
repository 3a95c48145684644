// Stand-in for the Flurry Ads SDK's location source.
package ads.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import sdk.ads.internal.core.AdManagerApp;

/**
 * Requests no location updates, so lastLocation stays null unless a caller assigns it.
 */
public final class LocationProvider {
    public static LocationProvider instance;
    public Location presetLocation;
    public Location lastLocation;
    public boolean enabled = true;
    public LocationManager locationManager;

    public static synchronized LocationProvider getInstance() {
        if (instance == null) {
            instance = new LocationProvider();
            instance.locationManager = (LocationManager) AdManagerApp.getInstance().getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE);
        }
        return instance;
    }

    public static boolean hasFineLocationPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
