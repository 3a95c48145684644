// Stand-in for the Flurry Ads SDK's persistent store: one value in a file, with signature and version.
package ads.core;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DataStore<T> {
    public final File file;
    public final VersionedSerializer<T> serializer;

    public DataStore(File file, String signature, int version, ResponseFactory<T> factory) {
        this.file = file;
        this.serializer = new VersionedSerializer<>(signature, version, factory);
    }

    public T load() {
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return serializer.read(in);
        } catch (Exception e) {
            Log.w("DataStore", "Unreadable " + file, e);
            return null;
        } finally {
            Util.closeQuietly(in);
        }
    }

    public void write(T value) {
        File tmp = new File(file.getPath() + ".tmp");
        OutputStream out = null;
        try {
            FileUtils.ensureParentDirs(file);
            out = new FileOutputStream(tmp);
            serializer.write(out, value);
            out.close();
            out = null;
            tmp.renameTo(file);
        } catch (Exception e) {
            Log.w("DataStore", "Cannot write " + file, e);
        } finally {
            Util.closeQuietly(out);
        }
    }
}
