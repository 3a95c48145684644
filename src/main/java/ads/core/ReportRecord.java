/*
 * Report state that ReportQueue prunes by; the default retry limit is zero.
 */
package ads.core;

public abstract class ReportRecord {
    public boolean sent;
    public String payloadKey;
    public String payloadType;
    public int retries;
    public long expiry;

    public int getRetryLimit() {
        return 0;
    }
}
