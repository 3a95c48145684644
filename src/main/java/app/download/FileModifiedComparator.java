/*
 * Compares files only by their lastModified timestamps, read from the file system on each
 * comparison.
 */
package app.download;

import com.taltatia.pintolisttwainlabs.AllDownloader;

import java.io.File;
import java.util.Comparator;

/**
 * Same newest-first order as RecentFirstFileComparator; ties return 0.
 */
public class FileModifiedComparator implements Comparator<File> {

    public FileModifiedComparator(AllDownloader.DownloadTask downloadTask) {
    }

    @Override
    public int compare(File file1, File file2) {
        // Example: times 200 and 100 give -1, so the file modified at 200 sorts first; 100 and 200
        // give 1.
        if (file1.lastModified() > file2.lastModified()) return -1;
        return file1.lastModified() == file2.lastModified() ? 0 : 1;
    }
}
