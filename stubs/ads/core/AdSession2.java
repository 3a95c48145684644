// Stand-in for the Flurry Ads SDK's tasks run on a log send's result; no server is reached.
package ads.core;

public final class AdSession2 {
    public static final class FailureTask implements Runnable {
        public FailureTask(AdDataSender sender, String requestId) {
        }

        @Override
        public void run() {
        }
    }

    public static final class SendLogTask implements Runnable {
        public SendLogTask(AdDataSender sender, String requestId, String payload) {
        }

        @Override
        public void run() {
        }
    }
}
