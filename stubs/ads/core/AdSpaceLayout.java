// Stand-in for the Flurry Ads SDK's parsed ad frame layout.
package ads.core;

public class AdSpaceLayout {
    public int adWidth;
    public int adHeight;
    public String fix;
    public String format;
    public String alignment;
}
