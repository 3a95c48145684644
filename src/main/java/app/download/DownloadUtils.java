package app.download;

import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class DownloadUtils {

    public static final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    /**
     * Formats a size in bytes as B, KB or MB
     * @param size size in bytes
     * @return the formatted size in B, KB or MB
     */
    public static String formatSize(double size) {
        // Thresholds are strict: 1024 bytes prints "1024 B" and 1536 prints "1.5 KB". At most two
        // decimals, trailing zeros dropped.
        if (size > (1024 * 1024)) {
            double realSize = size / (1024 * 1024);
            return decimalFormat.format(realSize) + " MB";
        }
        if (size > 1024) {
            double realSize = size / 1024;
            return decimalFormat.format(realSize) + " KB";
        }
        return decimalFormat.format(size) + " B";
    }

    /**
     * Lists all downloaded files
     * @return a list of all downloaded files
     */
    public static ArrayList<File> listDownloadedFiles() {
        // listFiles returns null if the folder is missing or unreadable, giving an empty list.
        // Otherwise the order is whatever the file system returns.
        final File dir = new File(Environment.getExternalStorageDirectory(), "LiteDownloader");
        final File[] files = dir.listFiles();
        if (files == null)
            return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(files));
    }

    public interface DownloadCallback {
    }
}
