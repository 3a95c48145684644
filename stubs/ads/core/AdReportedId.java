// Stand-in for the Flurry Ads SDK's reported ad id (type only).
package ads.core;

public class AdReportedId {
}
