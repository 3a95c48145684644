// Stand-in for the Flurry Ads SDK's serializer.
package ads.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Serializer<T> {
    void write(OutputStream out, T value) throws IOException;

    T read(InputStream in) throws IOException;
}
