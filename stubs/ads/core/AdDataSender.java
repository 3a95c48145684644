// Stand-in for the Flurry Ads SDK's ad log sender.
package ads.core;

public class AdDataSender {
    public LogCodec codec = new LogCodec();

    public void onSendSuccess() {
    }
}
