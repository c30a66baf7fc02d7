/*
 * Holds one free-gift goods entry as six strings: cover, unique item id, market and sale price,
 * and source parameter and scene. Every getter returns "" in place of null, so callers can
 * concatenate or compare the values without null checks. It implements Serializable, and because
 * all its fields are Strings, Java serialization of an instance carries every value. Prices stay
 * as text, so any arithmetic on them needs parsing by the caller.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;

public class FreeGiftGoodsListBean implements Serializable {

    private String cover;
    private String itemUniqueId;
    private String marketPrice;
    private String salePrice;
    private String sourceParam;
    private String sourceScene;

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public String getItemUniqueId() {
        return itemUniqueId == null ? "" : itemUniqueId;
    }

    public String getMarketPrice() {
        return marketPrice == null ? "" : marketPrice;
    }

    public String getSalePrice() {
        return salePrice == null ? "" : salePrice;
    }

    public String getSourceParam() {
        return sourceParam == null ? "" : sourceParam;
    }

    public String getSourceScene() {
        return sourceScene == null ? "" : sourceScene;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setItemUniqueId(String itemUniqueId) {
        this.itemUniqueId = itemUniqueId;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }
}
