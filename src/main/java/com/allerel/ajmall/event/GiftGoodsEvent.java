/*
 * getSkuId returns an empty string rather than null when the poster set no sku.
 */
package com.allerel.ajmall.event;

/**
 * EventBus event: the sku of the free gift chosen on PayGoodsGiftActivity.
 */
public class GiftGoodsEvent {

    private String skuId;

    public String getSkuId() {
        return skuId == null ? "" : skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
