/*
 * Describes one wished-for item by cover image address, name, unique id and two prices. Both
 * prices are kept as strings, so no arithmetic or formatting happens here and their text passes
 * through unchanged. Getters map null to an empty string, so an item with no sale price reports
 * empty text, which callers must handle before parsing a number.
 */
package com.allerel.ajmall.bean;

public class WishBean {

    private String coverUrl;
    private String itemName;
    private String itemUniqueId;
    private String marketPrice;
    private String salePrice;

    public String getCoverUrl() {
        return coverUrl == null ? "" : coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getItemName() {
        return itemName == null ? "" : itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemUniqueId() {
        return itemUniqueId == null ? "" : itemUniqueId;
    }

    public void setItemUniqueId(String itemUniqueId) {
        this.itemUniqueId = itemUniqueId;
    }

    public String getMarketPrice() {
        return marketPrice == null ? "" : marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getSalePrice() {
        return salePrice == null ? "" : salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}
