// Stand-in for the Flurry Ads SDK's bitmap response reader.
package ads.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.io.OutputStream;

public class ResponseParser implements Serializer<Bitmap> {
    @Override
    public void write(OutputStream out, Bitmap value) {
        value.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    @Override
    public Bitmap read(InputStream in) {
        return BitmapFactory.decodeStream(in);
    }
}
