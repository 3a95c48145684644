// Stand-in for the Flurry Ads SDK's journal directory helper.
package ads.core;

import java.io.File;
import java.io.IOException;

public final class StoreUtil {
    public static void deleteContents(File dir) throws IOException {
    }
}
