package ads.core;

/**
 * Class: VastMacros
 * Description: short keys and the video macro placeholders they stand for, matched by index.
 */
public final class VastMacros {
    /**
     * Entry i pairs with macroNames[i], so both arrays must keep equal length (13) and matching
     * order.
     */
    public static final String[] shortKeys = {
            "vm", "vsa", "va", "vpw", "vph", "ve",
            "vt", "vpi", "api", "atv", "vag", "via",
            "vhj"
    };

    /**
     * Index 0 pairs "vm" with $(V_MUTED); inserting here shifts every later pairing.
     */
    public static final String[] macroNames = {
            "$(V_MUTED)", "$(V_SKIP_AVAIL)", "$(V_AUTOPLAYED)", "$(V_PLAYER_WIDTH)", "$(V_PLAYER_HEIGHT)", "$(V_EXPANDED)",
            "$(V_VIEW_TYPE)", "$(V_VIEW_INFO)", "$(V_AUD_INFO)",
            "$(V_AUD_TIME_INVIEW_100)", "$(V_TIME_INVIEW_50)", "$(V_TIME_INVIEW_50_MAX_CONTINUOUS)",
            "$(V_IS_INVIEW_100_HALFTIME)"
    };
}
