// Stand-in for the Flurry Ads SDK's persistent store: one value in a file, with signature and version.
package ads.core;

import java.io.File;

public class DataStore<T> {
    public DataStore(File file, String signature, int version, ResponseFactory<T> factory) {
    }

    public T load() {
        return null;
    }

    public void write(T value) {
    }
}
