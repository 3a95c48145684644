package ads.core;

import java.io.File;

public final class FileUtils {

    /**
     * Returns true when the file has no parent or the parent directory exists or was created;
     * returns false for null or when creation fails.
     */
    public static boolean ensureParentDirs(File file) {
        if (file == null || file.getAbsoluteFile() == null) {
            return false;
        }
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            return true;
        }
        if (parentFile.mkdirs() || parentFile.isDirectory()) {
            return true;
        }
        "Unable to create persistent dir: ".concat(String.valueOf(parentFile));
        return false;
    }

    /**
     * Deletes a plain file at once, and a directory after its children; stops at the first child
     * that returns false.
     */
    public static boolean deleteRecursively(File file) {
        if (!file.isDirectory()) {
            return file.delete();
        }
        for (String child : file.list()) {
            if (!deleteRecursively(new File(file, child))) {
                return false;
            }
        }
        return file.delete();
    }
}
