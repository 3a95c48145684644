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
     * Returns false for anything that is not a directory, and stops at the first child that
     * returns false.
     */
    public static boolean deleteRecursively(File file) {
        if (!file.isDirectory()) {
            return false;
        }
        for (String child : file.list()) {
            if (!deleteRecursively(new File(file, child))) {
                return false;
            }
        }
        return file.delete();
    }
}
