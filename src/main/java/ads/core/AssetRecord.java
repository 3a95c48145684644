package ads.core;

public final class AssetRecord {
    public int type;
    public ReportConfig source;
    public String name;

    /**
     * All fields start as 0 or null and are set directly by callers.
     */
    public AssetRecord() {
    }

    // The byte argument is ignored; behaves like the no-argument constructor
    public AssetRecord(byte unused) {
    }
}
