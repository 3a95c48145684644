// Stand-in for the Flurry Ads SDK's text response reader.
package ads.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ResponseReader implements Serializer<String> {
    @Override
    public void write(OutputStream out, String value) throws IOException {
    }

    @Override
    public String read(InputStream in) throws IOException {
        return null;
    }
}
