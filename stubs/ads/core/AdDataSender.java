// Stand-in for the Flurry Ads SDK's ad log sender.
package ads.core;

public class AdDataSender {
    public LogCodec codec = new LogCodec();
    public int sent;

    public void onSendSuccess() {
        sent++;
    }
}
