// Stand-in for the Flurry Ads SDK's text response reader.
package ads.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class ResponseReader implements Serializer<String> {
    @Override
    public void write(OutputStream out, String value) throws IOException {
        out.write(value.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Util.copy(in, bytes);
        return bytes.toString("UTF-8");
    }
}
