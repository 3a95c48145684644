package com.norroro.social.network.allinone.models;

/**
 * The premium packs of the data file: "lifeTimePackInfo" and "subPackInfo".
 */
public class PremiumMetaData {
    private PackInfo lifeTimePackInfo;
    private PackInfo subPackInfo;

    public PackInfo getLifeTimePackInfo() {
        return lifeTimePackInfo;
    }

    public PackInfo getSubPackInfo() {
        return subPackInfo;
    }
}
