package com.norroro.social.network.allinone.models;

/**
 * One premium pack of the data file: its SKU id and the discount shown for it, in percent.
 */
public class PackInfo {
    private String skuId;
    private int discount;

    public String getSkuId() {
        return skuId;
    }

    public int getDiscount() {
        return discount;
    }
}
