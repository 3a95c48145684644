/*
 * Plain holder for a location fix: latitude and longitude, altitude, horizontal and vertical
 * accuracy, bearing, speed and a timestamp. toString renders each field on its own line inside
 * braces, starting and ending with a newline. The bearing and speed accuracy values appear only
 * when bearingAndSpeedAccuracyAvailable is true; otherwise those two fields are left out of the
 * text.
 */
package ads.core;

public final class LocationInfo {
    public double latitude;
    public double longitude;
    public float horizontalAccuracy;
    public long timeStamp;
    public double altitude;
    public float verticalAccuracy;
    public float bearing;
    public float speed;
    /**
     * Affects only which fields toString prints; the accuracy fields keep their values either way.
     */
    public boolean bearingAndSpeedAccuracyAvailable;
    public float bearingAccuracy;
    public float speedAccuracy;

    @Override
    public String toString() {
        if (bearingAndSpeedAccuracyAvailable) {
            return "\n {"
                    + " \n lat " + latitude
                    + ",\n lon " + longitude
                    + ",\n horizontalAccuracy " + horizontalAccuracy
                    + ",\n timeStamp " + timeStamp
                    + ",\n altitude " + altitude
                    + ",\n verticalAccuracy " + verticalAccuracy
                    + ",\n bearing " + bearing
                    + ",\n speed " + speed
                    + ",\n isBearingAndSpeedAccuracyAvailable " + bearingAndSpeedAccuracyAvailable
                    + ",\n bearingAccuracy " + bearingAccuracy
                    + ",\n speedAccuracy " + speedAccuracy
                    + "\n } \n";
        } else {
            // Same layout minus the two accuracy lines; the flag itself is still printed, as
            // false.
            return "\n {"
                    + " \n lat " + latitude
                    + ",\n lon " + longitude
                    + ",\n horizontalAccuracy " + horizontalAccuracy
                    + ",\n timeStamp " + timeStamp
                    + ",\n altitude " + altitude
                    + ",\n verticalAccuracy " + verticalAccuracy
                    + ",\n bearing " + bearing
                    + ",\n speed " + speed
                    + ",\n isBearingAndSpeedAccuracyAvailable " + bearingAndSpeedAccuracyAvailable
                    + "\n } \n";

        }
    }
}
