// Stand-in for the Chartboost SDK's ad type's description (constructed only).
package app.ads.impl;

public class AdType {
    public AdType(int id, String name, String webName, String getPath, String webGetPath, String showPath,
            boolean rewarded, boolean inPlay) {
    }
}
