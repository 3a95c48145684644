// Stand-in for the Flurry Ads SDK's native ad info.
package ads.core;

import java.util.List;

public class NativeAdInfo {
    public int style;
    public String feedbackDomain;
    public String carasoulgroup;
    public String appInfo;
    public String uiParams;
    public String template;
    public List<NativeAsset> assets;
}
