// Stand-in for the Flurry Ads SDK's request parameter name (type only).
package ads.core;

public class ParamName {
}
