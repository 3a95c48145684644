/*
 * Bundles one payload: an ad config, lists of banners and app items, a version number, a
 * launcher-handling flag and two premium metadata records. Every field is reached through plain
 * getters and setters that store and return references as given.
 */
package com.norroro.social.network.allinone.models;

import java.io.Serializable;
import java.util.List;

public class LiteData implements Serializable {

    private AdConfig adconfigs;
    private List<Banner> banners;
    private List<ModelApp> items;
    /**
     * Starts at 1, not 0, so a LiteData that is never given a version reports 1. The setter
     * accepts any int.
     */
    private int version = 1;
    /**
     * Separate from the field of the same name on each ModelApp; neither class reads the other.
     */
    private boolean nonInstalledLauncherHandling;
    private PremiumMetaData premiumInfoSocial;
    private PremiumMetaData premiumInfoMessenger;

    public AdConfig getAdconfigs() {
        return adconfigs;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public List<ModelApp> getItems() {
        return items;
    }

    public PremiumMetaData getPremiumInfoMessenger() {
        return premiumInfoMessenger;
    }

    public PremiumMetaData getPremiumInfoSocial() {
        return premiumInfoSocial;
    }

    public int getVersion() {
        return version;
    }

    public boolean isNonInstalledLauncherHandling() {
        return nonInstalledLauncherHandling;
    }

    public void setAdconfigs(AdConfig adconfigs) {
        this.adconfigs = adconfigs;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public void setItems(List<ModelApp> items) {
        this.items = items;
    }

    public void setNonInstalledLauncherHandling(boolean nonInstalledLauncherHandling) {
        this.nonInstalledLauncherHandling = nonInstalledLauncherHandling;
    }

    public void setPremiumInfoMessenger(PremiumMetaData premiumInfoMessenger) {
        this.premiumInfoMessenger = premiumInfoMessenger;
    }

    public void setPremiumInfoSocial(PremiumMetaData premiumInfoSocial) {
        this.premiumInfoSocial = premiumInfoSocial;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Prints the nested objects through their own toString. nonInstalledLauncherHandling does not
     * appear in the output.
     */
    @Override
    public String toString() {
        return "LiteData{" +
                "adconfigs=" + adconfigs +
                ", banners=" + banners +
                ", items=" + items +
                ", version=" + version +
                ", premiumInfoSocial=" + premiumInfoSocial +
                ", premiumInfoMessenger=" + premiumInfoMessenger +
                '}';
    }
}
