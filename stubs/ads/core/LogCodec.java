// Stand-in for the Flurry Ads SDK's ad log codec; the server's response format is unknown here, so no decoder is set.
package ads.core;

public class LogCodec {
    public StreamDecoder<ErrorResult> responseDecoder;

    public static byte[] verifyAndUnwrap(byte[] data) {
        return data;
    }
}
