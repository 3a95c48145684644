/*
 * Holds one set of ad switches: one flag per banner, interstitial and native placement, a separate
 * launcherCloseAd flag, and an int named google. Each field has a plain getter and setter, and no
 * field is linked to another, so callers read and write them independently. No constructor is
 * declared, so a fresh instance reports every flag false and google as 0 until setters run.
 * toString prints every field in declaration order.
 */
package com.norroro.social.network.allinone.models;

public class AdConfig {

    /**
     * Unlike every other field this is an int, not a flag, so it can hold more than on or off.
     * This class only stores it and prints it first in toString, and it reads 0 until set.
     */
    private int google;

    /**
     * A switch kept apart from the three placement groups below. Like every boolean here, it
     * starts false.
     */
    private boolean launcherCloseAd;

    /**
     * Banner placement switches, one per screen. Declaring several on one line changes nothing
     * about how each is stored, read or set.
     */
    private boolean bannerHomeFooter, bannerHomeCenter, bannerYoutubePlayer, bannerIncognitoBrowser, bannerAllAppsActivity;

    /**
     * Interstitial switches, each named for the exit of a screen or web view. Each is read through
     * its own is-getter, with no logic shared between them.
     */
    private boolean interstitialAppExit, interstitialIncognitoBrowserExit, interstitialAppWebViewExit, interstitialGameWebViewExit, interstitialNewsWebViewExit;

    /**
     * Native placement switches, nine in all. Each stays false until its setter is called, so a
     * missing call reads as that placement turned off.
     */
    private boolean nativeRecommendedApps, nativeLauncherApps, nativeSocialApps, nativeGamesHome, nativeNewsHome, nativeVideoFragment, nativeGamesFragment, nativeNewsFragment, nativeYoutubePlayer;

    /**
     * Returns the stored int unchanged; nothing in this class gives its values any meaning.
     */
    public int getGoogle() {
        return google;
    }

    public boolean isBannerAllAppsActivity() {
        return bannerAllAppsActivity;
    }

    public boolean isBannerHomeCenter() {
        return bannerHomeCenter;
    }

    public boolean isBannerHomeFooter() {
        return bannerHomeFooter;
    }

    public boolean isBannerIncognitoBrowser() {
        return bannerIncognitoBrowser;
    }

    public boolean isBannerYoutubePlayer() {
        return bannerYoutubePlayer;
    }

    public boolean isInterstitialAppExit() {
        return interstitialAppExit;
    }

    public boolean isInterstitialAppWebViewExit() {
        return interstitialAppWebViewExit;
    }

    public boolean isInterstitialGameWebViewExit() {
        return interstitialGameWebViewExit;
    }

    public boolean isInterstitialIncognitoBrowserExit() {
        return interstitialIncognitoBrowserExit;
    }

    public boolean isInterstitialNewsWebViewExit() {
        return interstitialNewsWebViewExit;
    }

    public boolean isLauncherCloseAd() {
        return launcherCloseAd;
    }

    public boolean isNativeGamesFragment() {
        return nativeGamesFragment;
    }

    public boolean isNativeGamesHome() {
        return nativeGamesHome;
    }

    public boolean isNativeLauncherApps() {
        return nativeLauncherApps;
    }

    public boolean isNativeNewsFragment() {
        return nativeNewsFragment;
    }

    public boolean isNativeNewsHome() {
        return nativeNewsHome;
    }

    public boolean isNativeRecommendedApps() {
        return nativeRecommendedApps;
    }

    public boolean isNativeSocialApps() {
        return nativeSocialApps;
    }

    public boolean isNativeVideoFragment() {
        return nativeVideoFragment;
    }

    public boolean isNativeYoutubePlayer() {
        return nativeYoutubePlayer;
    }

    public void setBannerAllAppsActivity(boolean bannerAllAppsActivity) {
        this.bannerAllAppsActivity = bannerAllAppsActivity;
    }

    public void setBannerHomeCenter(boolean bannerHomeCenter) {
        this.bannerHomeCenter = bannerHomeCenter;
    }

    public void setBannerHomeFooter(boolean bannerHomeFooter) {
        this.bannerHomeFooter = bannerHomeFooter;
    }

    public void setBannerIncognitoBrowser(boolean bannerIncognitoBrowser) {
        this.bannerIncognitoBrowser = bannerIncognitoBrowser;
    }

    public void setBannerYoutubePlayer(boolean bannerYoutubePlayer) {
        this.bannerYoutubePlayer = bannerYoutubePlayer;
    }

    /**
     * Stores google as given, with no range check, so negative values and any other int are kept
     * unchanged.
     */
    public void setGoogle(int google) {
        this.google = google;
    }

    public void setInterstitialAppExit(boolean interstitialAppExit) {
        this.interstitialAppExit = interstitialAppExit;
    }

    public void setInterstitialAppWebViewExit(boolean interstitialAppWebViewExit) {
        this.interstitialAppWebViewExit = interstitialAppWebViewExit;
    }

    public void setInterstitialGameWebViewExit(boolean interstitialGameWebViewExit) {
        this.interstitialGameWebViewExit = interstitialGameWebViewExit;
    }

    public void setInterstitialIncognitoBrowserExit(boolean interstitialIncognitoBrowserExit) {
        this.interstitialIncognitoBrowserExit = interstitialIncognitoBrowserExit;
    }

    public void setInterstitialNewsWebViewExit(boolean interstitialNewsWebViewExit) {
        this.interstitialNewsWebViewExit = interstitialNewsWebViewExit;
    }

    /**
     * Sets launcherCloseAd on its own, leaving every banner, interstitial and native flag
     * untouched.
     */
    public void setLauncherCloseAd(boolean launcherCloseAd) {
        this.launcherCloseAd = launcherCloseAd;
    }

    public void setNativeGamesFragment(boolean nativeGamesFragment) {
        this.nativeGamesFragment = nativeGamesFragment;
    }

    public void setNativeGamesHome(boolean nativeGamesHome) {
        this.nativeGamesHome = nativeGamesHome;
    }

    public void setNativeLauncherApps(boolean nativeLauncherApps) {
        this.nativeLauncherApps = nativeLauncherApps;
    }

    public void setNativeNewsFragment(boolean nativeNewsFragment) {
        this.nativeNewsFragment = nativeNewsFragment;
    }

    public void setNativeNewsHome(boolean nativeNewsHome) {
        this.nativeNewsHome = nativeNewsHome;
    }

    public void setNativeRecommendedApps(boolean nativeRecommendedApps) {
        this.nativeRecommendedApps = nativeRecommendedApps;
    }

    public void setNativeSocialApps(boolean nativeSocialApps) {
        this.nativeSocialApps = nativeSocialApps;
    }

    public void setNativeVideoFragment(boolean nativeVideoFragment) {
        this.nativeVideoFragment = nativeVideoFragment;
    }

    public void setNativeYoutubePlayer(boolean nativeYoutubePlayer) {
        this.nativeYoutubePlayer = nativeYoutubePlayer;
    }

    /**
     * Builds a single line of text with all twenty-one fields in declaration order, google first
     * and nativeYoutubePlayer last, and changes no state. For a fresh instance it yields google=0
     * and every other field false.
     */
    @Override
    public String toString() {
        return "AdConfig{" +
                "google=" + google +
                ", launcherCloseAd=" + launcherCloseAd +
                ", bannerHomeFooter=" + bannerHomeFooter +
                ", bannerHomeCenter=" + bannerHomeCenter +
                ", bannerYoutubePlayer=" + bannerYoutubePlayer +
                ", bannerIncognitoBrowser=" + bannerIncognitoBrowser +
                ", bannerAllAppsActivity=" + bannerAllAppsActivity +
                ", interstitialAppExit=" + interstitialAppExit +
                ", interstitialIncognitoBrowserExit=" + interstitialIncognitoBrowserExit +
                ", interstitialAppWebViewExit=" + interstitialAppWebViewExit +
                ", interstitialGameWebViewExit=" + interstitialGameWebViewExit +
                ", interstitialNewsWebViewExit=" + interstitialNewsWebViewExit +
                ", nativeRecommendedApps=" + nativeRecommendedApps +
                ", nativeLauncherApps=" + nativeLauncherApps +
                ", nativeSocialApps=" + nativeSocialApps +
                ", nativeGamesHome=" + nativeGamesHome +
                ", nativeNewsHome=" + nativeNewsHome +
                ", nativeVideoFragment=" + nativeVideoFragment +
                ", nativeGamesFragment=" + nativeGamesFragment +
                ", nativeNewsFragment=" + nativeNewsFragment +
                ", nativeYoutubePlayer=" + nativeYoutubePlayer +
                '}';
    }
}
