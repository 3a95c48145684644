package ads.core;

/**
 * Enum: AdFormat
 * Description: The format, which describes the appearance of an ad.
 */
public enum AdFormat {
    BANNER("banner"),
    TAKEOVER("takeover"),
    STREAM("stream"),
    NATIVE("native"),
    UNKNOWN("unknown")
    ;


    public final String label;

    AdFormat(String label) {
        this.label = label;
    }

    /**
     * toString returns the lowercase label, not the constant name, so string concatenation yields
     * "banner" rather than "BANNER".
     */
    @Override
    public final String toString() {
        return label;
    }
}
