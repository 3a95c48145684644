// Stand-in for the Flurry Ads SDK's bitmap response reader.
package ads.core;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.io.OutputStream;

public class ResponseParser implements Serializer<Bitmap> {
    @Override
    public void write(OutputStream out, Bitmap value) {
    }

    @Override
    public Bitmap read(InputStream in) {
        return null;
    }
}
