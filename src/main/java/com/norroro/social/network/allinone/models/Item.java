/*
 * Holds one app entry, built through a twelve-argument constructor, with a setter for every field.
 * Its identity rests on id alone: equals, hashCode and compareTo all read only id. So two items
 * with the same id but different names or URLs count as equal, share a hash and sort as ties.
 */
package com.norroro.social.network.allinone.models;

import com.norroro.social.network.allinone.utils.ItemType;

import java.util.Objects;

public class Item implements Comparable<Item> {

    private int id;
    private String appName;
    private String appUrl;
    private String appIconUrl;
    private String executableJavaScript;
    private String backgroundColor;
    /**
     * The constructor, the only one declared, overwrites this OTHERS default. An item therefore
     * holds whatever itemType was passed in, null included.
     */
    private ItemType itemType = ItemType.OTHERS;
    /**
     * A String, not a boolean, so callers compare its text rather than test it as a flag.
     */
    private String isBannerAdEnabled;
    private boolean active;
    /**
     * A boxed Long that may be null; unboxing it to long without a check throws
     * NullPointerException.
     */
    private Long lastUsedTimeStamp;
    private int usageCount;
    private int landscape;

    public Item(int id, String appName, String appUrl, String appIconUrl, String executableJavaScript, String backgroundColor,
                ItemType itemType, String isBannerAdEnabled, boolean active, Long lastUsedTimeStamp, int usageCount, int landscape) {
        this.id = id;
        this.appName = appName;
        this.appUrl = appUrl;
        this.appIconUrl = appIconUrl;
        this.executableJavaScript = executableJavaScript;
        this.backgroundColor = backgroundColor;
        this.itemType = itemType;
        this.isBannerAdEnabled = isBannerAdEnabled;
        this.active = active;
        this.lastUsedTimeStamp = lastUsedTimeStamp;
        this.usageCount = usageCount;
        this.landscape = landscape;
    }

    /**
     * The getClass test, used in place of instanceof, means an instance of a subclass is never
     * equal to a plain Item, even with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Item item = (Item) o;
        return id == item.id;
    }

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

    /**
     * Hashes id only, matching equals. An item whose id changes after it goes into a HashSet or
     * becomes a HashMap key can no longer be found there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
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
     * Orders by descending id. For this.id 3 and o.id 7 it returns 7 - 3 = 4, so the item with id
     * 3 sorts after the one with id 7, and a sorted list reads 7, 3. It returns 0 only when the
     * ids match, in line with equals.
     */
    @Override
    public int compareTo(Item o) {
        return o.id - this.id;
    }
}
