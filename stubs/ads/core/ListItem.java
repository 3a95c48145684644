// Stand-in for the Flurry Ads SDK's list item.
package ads.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ListItem {
    /**
     * Writes nothing and reads null, unlike a working parser.
     */
    public static final class ListItemParser implements Serializer<ListItem> {
        @Override
        public void write(OutputStream out, ListItem item) throws IOException {
        }

        @Override
        public ListItem read(InputStream in) throws IOException {
            return null;
        }
    }
}
