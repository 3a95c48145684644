package ads.core;

/** Stand-in for the Flurry Ads SDK's reported ad id (type only). */
public class AdReportedId {
}
