package ads.core;

import java.util.List;

/** Stand-in for the Flurry Ads SDK's native ad info. */
public class NativeAdInfo {
    public int style;
    public String feedbackDomain;
    public String carasoulgroup;
    public String appInfo;
    public String uiParams;
    public String template;
    public List<NativeAsset> assets;
}
