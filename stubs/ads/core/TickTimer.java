// Stand-in for the Flurry Ads SDK's tick timer: while scheduled, posts a TickEvent every interval.
package ads.core;

public final class TickTimer {
    public long interval;
    public boolean repeating;
    public boolean scheduled;
    public final Runnable task = new Runnable() {
        @Override
        public void run() {
        }
    };
}
