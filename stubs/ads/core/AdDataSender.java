package ads.core;

/** Stand-in for the Flurry Ads SDK's ad log sender. */
public class AdDataSender {
    public LogCodec codec = new LogCodec();
    public int sent;

    public void onSendSuccess() {
        sent++;
    }
}
