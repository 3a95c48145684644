// Stand-in for the Flurry Ads SDK's stream decoder over a serializer.
package ads.core;

import java.io.IOException;
import java.io.InputStream;

public class StreamDecoder<T> {
    public final Serializer<T> serializer;

    public StreamDecoder(Serializer<T> serializer) {
        this.serializer = serializer;
    }

    public T decode(InputStream in) throws IOException {
        return serializer.read(in);
    }
}
