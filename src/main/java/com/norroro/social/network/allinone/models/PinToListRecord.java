/*
 * Room entity whose fields map by name onto the columns of the PinToListRecord table. Instances
 * are built once through the constructor and only read afterwards, as no setters exist.
 */
package com.norroro.social.network.allinone.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.norroro.social.network.allinone.utils.ItemType;

/**
 * A page pinned to "My List" (table PinToListRecord, written by app.data.PinRecordDaoImpl).
 * The web views pass the page URL as both id and link.
 */
@Entity
public class PinToListRecord {

    /**
     * The primary key: inserting through the DAO a record whose id is already present replaces
     * that row.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String link;
    /**
     * Stored as INTEGER NOT NULL; being a primitive it is never null.
     */
    private long date;
    private String title;
    private String appIconUrl;
    private String executableJavaScript;
    private String backgroundColor;
    /**
     * Persisted as its integer code, or NULL when null.
     */
    private ItemType itemType;
    private String isBannerAdEnabled;

    /**
     * PinRecordDaoImpl rebuilds records through this constructor, passing cursor values in this
     * parameter order, so any reordering of parameters must be matched there.
     */
    public PinToListRecord(@NonNull String id, String link, long date, String title, String appIconUrl,
                           String executableJavaScript, String backgroundColor, ItemType itemType, String isBannerAdEnabled) {
        this.id = id;
        this.link = link;
        this.date = date;
        this.title = title;
        this.appIconUrl = appIconUrl;
        this.executableJavaScript = executableJavaScript;
        this.backgroundColor = backgroundColor;
        this.itemType = itemType;
        this.isBannerAdEnabled = isBannerAdEnabled;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public long getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getExecutableJavaScript() {
        return executableJavaScript;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getIsBannerAdEnabled() {
        return isBannerAdEnabled;
    }
}
