package app.download;

import com.taltatia.pintolisttwainlabs.AllDownloader;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first by lastModified. Equal timestamps return 0.
 */
public class RecentFirstFileComparator implements Comparator {

    public RecentFirstFileComparator(AllDownloader downloader) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        File file1 = (File) o1;
        File file2 = (File) o2;
        if (file1.lastModified() > file2.lastModified())
            return -1;
        return file1.lastModified() == file2.lastModified() ? 0 : 1;
    }
}
