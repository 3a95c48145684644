// Stand-in for the Flurry Ads SDK's raw bytes serializer.
package ads.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ByteArrayDecoder implements Serializer<byte[]> {
    @Override
    public void write(OutputStream out, byte[] value) throws IOException {
        out.write(value);
    }

    @Override
    public byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Util.copy(in, bytes);
        return bytes.toByteArray();
    }
}
