package ads.core;

/** Stand-in for the Flurry Ads SDK's request parameter name (type only). */
public class ParamName {
}
