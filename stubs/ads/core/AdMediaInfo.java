// Stand-in for the Flurry Ads SDK's ad media info.
package ads.core;

public class AdMediaInfo {
    public String url;
    public String clickUrl;

    public String getUrl() {
        return url;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
