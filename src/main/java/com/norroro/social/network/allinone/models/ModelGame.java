/*
 * Holds one game entry with the same display, usage and flag fields as ModelApp, but without the
 * browser type, launcher-handling flag, frequently-used marker or country lists. It declares no
 * Gson annotations and no constructor. A fresh instance therefore has null strings, zero ints,
 * active false, a null timestamp and itemType OTHERS. Being Serializable, it can pass through Java
 * serialization, since its fields are strings, ints, a boolean, a Long and an enum.
 */
package com.norroro.social.network.allinone.models;

import com.norroro.social.network.allinone.utils.ItemType;

import java.io.Serializable;

public class ModelGame implements Serializable {

    private String appName;
    private String appUrl;
    private String appIconUrl;
    private String backgroundColor;
    private String executableJavaScript;
    /**
     * Starts as OTHERS; setItemType may replace it with any value, null included.
     */
    private ItemType itemType = ItemType.OTHERS;
    /**
     * Stored as text, not a flag.
     */
    private String isBannerAdEnabled;
    private int id;
    /**
     * An int with no range check; this class gives its values no meaning.
     */
    private int landscape;
    private boolean active;
    /**
     * May be null; check it before unboxing to long, or a NullPointerException follows.
     */
    private Long lastUsedTimeStamp;
    /**
     * Starts at 0, and its setter has no bounds check.
     */
    private int usageCount;

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getExecutableJavaScript() {
        return executableJavaScript;
    }

    public int getId() {
        return id;
    }

    public String getIsBannerAdEnabled() {
        return isBannerAdEnabled;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public int getLandscape() {
        return landscape;
    }

    public Long getLastUsedTimeStamp() {
        return lastUsedTimeStamp;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setExecutableJavaScript(String executableJavaScript) {
        this.executableJavaScript = executableJavaScript;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsBannerAdEnabled(String isBannerAdEnabled) {
        this.isBannerAdEnabled = isBannerAdEnabled;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public void setLandscape(int landscape) {
        this.landscape = landscape;
    }

    public void setLastUsedTimeStamp(Long lastUsedTimeStamp) {
        this.lastUsedTimeStamp = lastUsedTimeStamp;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }

    /**
     * Prints backgroundColor unquoted and after usageCount, unlike the other string fields, which
     * are quoted.
     */
    @Override
    public String toString() {
        return "ModelApp{" +
                "appName='" + appName + '\'' +
                ", appUrl='" + appUrl + '\'' +
                ", appIconUrl='" + appIconUrl + '\'' +
                ", executableJavaScript='" + executableJavaScript + '\'' +
                ", itemType=" + itemType +
                ", isBannerAdEnabled='" + isBannerAdEnabled + '\'' +
                ", id=" + id +
                ", active=" + active +
                ", lastUsedTimeStamp=" + lastUsedTimeStamp +
                ", usageCount=" + usageCount +
                ", backgroundColor=" + backgroundColor +
                ", landscape=" + landscape +
                '}';
    }
}
