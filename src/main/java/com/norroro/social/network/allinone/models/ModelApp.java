/*
 * Holds one app entry whose fields map to JSON keys through Gson, as the SerializedName annotation
 * on active shows. Besides display data, it carries a browser type, usage figures, a
 * frequently-used marker, and lists of countries to include and exclude. Every field has a plain
 * getter and setter with no checks. The class is Serializable, so instances can also pass through
 * Java serialization.
 */
package com.norroro.social.network.allinone.models;

import com.google.gson.annotations.SerializedName;

import com.norroro.social.network.allinone.utils.ItemType;

import java.io.Serializable;
import java.util.List;

public class ModelApp implements Serializable {

    private String appName;
    private String appUrl;
    private String appIconUrl;
    private String backgroundColor;
    private String executableJavaScript;
    /**
     * Free-form text; this class does not check it against any set of values.
     */
    private String browserType;
    /**
     * The initializer runs in the implicit no-argument constructor. Gson uses that constructor
     * when one is present, so it keeps OTHERS when the JSON has no itemType key.
     */
    private ItemType itemType = ItemType.OTHERS;
    /**
     * Text, not a boolean, kept as it arrives; callers compare its string value.
     */
    private String isBannerAdEnabled;
    private int id;
    private int landscape;
    /**
     * Binds this field to the JSON key active, whatever field naming policy the Gson instance
     * uses.
     */
    @SerializedName("active")
    private boolean active;
    private boolean nonInstalledLauncherHandling;
    /**
     * A boxed Long, so it is null when unset, and unboxing it without a check throws
     * NullPointerException. The int usageCount, by contrast, defaults to 0.
     */
    private Long lastUsedTimeStamp;
    private int usageCount;
    /**
     * Explicitly false, the same as Java's default for a boolean field; it changes only through
     * its setter.
     */
    private boolean inFrequentlyUsedCategory = false;
    /**
     * Both lists start null and are stored and returned by reference, so a caller's later edits to
     * a list show here too.
     */
    private List<String> excludingCountries, includingCountries;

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

    public String getBrowserType() {
        return browserType;
    }

    public List<String> getExcludingCountries() {
        return excludingCountries;
    }

    public String getExecutableJavaScript() {
        return executableJavaScript;
    }

    public int getId() {
        return id;
    }

    public List<String> getIncludingCountries() {
        return includingCountries;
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

    public boolean isInFrequentlyUsedCategory() {
        return inFrequentlyUsedCategory;
    }

    public boolean isNonInstalledLauncherHandling() {
        return nonInstalledLauncherHandling;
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

    public void setBrowserType(String browserType) {
        this.browserType = browserType;
    }

    public void setExcludingCountries(List<String> excludingCountries) {
        this.excludingCountries = excludingCountries;
    }

    public void setExecutableJavaScript(String executableJavaScript) {
        this.executableJavaScript = executableJavaScript;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInFrequentlyUsedCategory(boolean inFrequentlyUsedCategory) {
        this.inFrequentlyUsedCategory = inFrequentlyUsedCategory;
    }

    public void setIncludingCountries(List<String> includingCountries) {
        this.includingCountries = includingCountries;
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

    public void setNonInstalledLauncherHandling(boolean nonInstalledLauncherHandling) {
        this.nonInstalledLauncherHandling = nonInstalledLauncherHandling;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }

    /**
     * Prints every field, both country lists included, on a single line. String fields are quoted;
     * numbers, flags, the enum and the lists are not.
     */
    @Override
    public String toString() {
        return "ModelApp{" +
                "appName='" + appName + '\'' +
                ", appUrl='" + appUrl + '\'' +
                ", appIconUrl='" + appIconUrl + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", executableJavaScript='" + executableJavaScript + '\'' +
                ", itemType=" + itemType +
                ", isBannerAdEnabled='" + isBannerAdEnabled + '\'' +
                ", id=" + id +
                ", landscape=" + landscape +
                ", browserType='" + browserType + '\'' +
                ", nonInstalledLauncherHandling=" + nonInstalledLauncherHandling +
                ", active=" + active +
                ", lastUsedTimeStamp=" + lastUsedTimeStamp +
                ", usageCount=" + usageCount +
                ", inFrequentlyUsedCategory=" + inFrequentlyUsedCategory +
                ", excludingCountries=" + excludingCountries +
                ", includingCountries=" + includingCountries +
                '}';
    }
}
