// Stand-in for the Flurry Ads SDK's journal directory; entries are written through at once, so flush and close have nothing left to do.
package ads.core;

import java.io.File;
import java.io.IOException;

public class JournalStore {
    public File directory;

    public void flush() throws IOException {
    }

    public void close() throws IOException {
    }
}
