// Stand-in for the Flurry Ads SDK's task sending the ad logs; no server is reached.
package ads.core;

public final class AdLogSendTask implements Runnable {
    public AdLogSendTask(AdSession session) {
    }

    @Override
    public void run() {
    }
}
