package app.download;

import com.taltatia.pintolisttwainlabs.AllDownloader;

import java.io.File;
import java.util.Comparator;

/**
 * Same newest-first order as RecentFirstFileComparator; ties return 0.
 */
public class FileModifiedComparator implements Comparator {

    public FileModifiedComparator(AllDownloader.DownloadTask downloadTask) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        final File file1 = (File) o1;
        final File file2 = (File) o2;
        if (file1.lastModified() > file2.lastModified()) return -1;
        return file1.lastModified() == file2.lastModified() ? 0 : 1;
    }
}
