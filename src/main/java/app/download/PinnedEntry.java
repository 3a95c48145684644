/*
 * Serializable holder for one pinned link row, with its image kept as raw bytes.
 */
package app.download;

import java.io.Serializable;

public class PinnedEntry implements Serializable {
    public String date;
    public String link;
    public String title;
    public String website;
    public String id;
    public byte[] image;
}
