// Stand-in for the Flurry Ads SDK's list serializer: a count, then each element.
package ads.core;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ListSerializer<E> implements Serializer<List<E>> {
    public ListSerializer(Serializer<E> element) {
    }

    @Override
    public void write(OutputStream out, List<E> list) {
    }

    @Override
    public List<E> read(InputStream in) {
        return null;
    }
}
