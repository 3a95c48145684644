// Stand-in for the Flurry Ads SDK's list serializer: a count, then each element.
package ads.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ListSerializer<E> implements Serializer<List<E>> {
    public final Serializer<E> element;

    public ListSerializer(Serializer<E> element) {
        this.element = element;
    }

    @Override
    public void write(OutputStream out, List<E> list) throws IOException {
        DataOutputStream data = new NonClosingOutputStream(out);
        data.writeInt(list == null ? 0 : list.size());
        if (list != null) {
            for (E e : list) {
                element.write(data, e);
            }
        }
        data.flush();
    }

    @Override
    public List<E> read(InputStream in) throws IOException {
        DataInputStream data = new NonClosingInputStream(in);
        int count = data.readInt();
        List<E> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(element.read(data));
        }
        return list;
    }
}
