// Stand-in for the Flurry Ads SDK's per-placement ad store; no server is reached, so an update finds no ads.
package ads.core;

public class GeoConfig {
    public long lastUpdate;
    public int lastResult;

    public GeoConfig(String placement) {
    }

    public synchronized void clear() {
        lastUpdate = 0;
        lastResult = 0;
    }

    public static void update(GeoConfig config, long lastUpdate, int lastResult, boolean force) {
        synchronized (config) {
            config.lastUpdate = System.currentTimeMillis();
        }
    }
}
