/*
 * Describes one banner entry: its title, image URL, destination, position, action kind, extra
 * details and the audience that may see it. Each field has a plain getter and setter with no
 * checks, so nulls and any int position are stored as given. toString lists every field.
 */
package com.norroro.social.network.allinone.models;

import com.google.gson.JsonObject;

import java.util.List;

public class Banner {

    private String bannerDestination;
    private String bannerTitle;
    private String imageUrl;
    /**
     * An int with no range check; a fresh Banner holds 0 here.
     */
    private int position;
    /**
     * One of the three BannerAction values, or null until set.
     */
    private BannerAction bannerAction;
    /**
     * Extra details as a JSON object; a tap on the banner passes them on as its intent's extras.
     */
    private JsonObject metaDetails;
    /**
     * Starts false until its setter is called.
     */
    private boolean visibleToPremiumMembers;
    /**
     * Both country lists stay null until set. Getters and setters hand over the same list
     * reference with no copy, so edits a caller makes to a list after setting it show up in this
     * Banner.
     */
    private List<String> excludingCountries;
    private List<String> includingCountries;

    public BannerAction getBannerAction() {
        return bannerAction;
    }

    public String getBannerDestination() {
        return bannerDestination;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public List<String> getExcludingCountries() {
        return excludingCountries;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getIncludingCountries() {
        return includingCountries;
    }

    public JsonObject getMetaDetails() {
        return metaDetails;
    }

    public int getPosition() {
        return position;
    }

    public boolean isVisibleToPremiumMembers() {
        return visibleToPremiumMembers;
    }

    public void setBannerAction(BannerAction bannerAction) {
        this.bannerAction = bannerAction;
    }

    public void setBannerDestination(String bannerDestination) {
        this.bannerDestination = bannerDestination;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setExcludingCountries(List<String> excludingCountries) {
        this.excludingCountries = excludingCountries;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIncludingCountries(List<String> includingCountries) {
        this.includingCountries = includingCountries;
    }

    public void setMetaDetails(JsonObject metaDetails) {
        this.metaDetails = metaDetails;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVisibleToPremiumMembers(boolean visibleToPremiumMembers) {
        this.visibleToPremiumMembers = visibleToPremiumMembers;
    }

    /**
     * The country lists are printed inside single quotes, like the string fields, while position,
     * action, metaDetails and the premium flag are printed bare.
     */
    @Override
    public String toString() {
        return "Banner{" +
                "bannerAction=" + bannerAction +
                ", bannerDestination='" + bannerDestination + '\'' +
                ", bannerTitle='" + bannerTitle + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", position=" + position +
                ", metaDetails=" + metaDetails +
                ", visibleToPremiumMembers=" + visibleToPremiumMembers +
                ", excludingCountries='" + excludingCountries + '\'' +
                ", includingCountries='" + includingCountries + '\'' +
                '}';
    }
}
