// Stand-in for the Flurry Ads SDK's raw bytes serializer.
package ads.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ByteArrayDecoder implements Serializer<byte[]> {
    @Override
    public void write(OutputStream out, byte[] value) throws IOException {
    }

    @Override
    public byte[] read(InputStream in) throws IOException {
        return null;
    }
}
