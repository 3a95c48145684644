// Stand-in for the Flurry Ads SDK's ad log sender and the tasks run on a log send's result; no server is reached.
package ads.core;

public class AdDataSender {
    public LogCodec codec = new LogCodec();

    public void onSendSuccess() {
    }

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
