package app.ads.impl;

/** Stand-in for the Chartboost SDK's an ad type's description (constructed only). */
public class AdType {
    public AdType(int id, String name, String webName, String getPath, String webGetPath, String showPath,
            boolean rewarded, boolean inPlay) {
    }
}
