/*
 * Compares files only by lastModified, reading each timestamp from the file system on every
 * comparison.
 */
package app.download;

import com.taltatia.pintolisttwainlabs.AllDownloader;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first by lastModified. Equal timestamps return 0.
 */
public class RecentFirstFileComparator implements Comparator<File> {

    public RecentFirstFileComparator(AllDownloader downloader) {
    }

    @Override
    public int compare(File file1, File file2) {
        // Example: 500 vs 300 gives -1 and 300 vs 500 gives 1. A file that cannot be read reports
        // 0 from lastModified, so it sorts last.
        if (file1.lastModified() > file2.lastModified())
            return -1;
        return file1.lastModified() == file2.lastModified() ? 0 : 1;
    }
}
