/*
 * Carries one product card's display data: cover image, item id, market and sale price strings
 * with their amounts and currency, a scale string and two source values. Every getter turns a null
 * field into an empty string, so no getter here returns null. Setters store whatever they receive,
 * null included, and all values stay as text.
 */
package com.allerel.ajmall.bean;

public class LargeChildFallListBean {

    private String coverUrl;
    private String itemUniqueId;
    /**
     * Each price and its amount are stored separately and never computed from each other here, so
     * setting one leaves the other unchanged.
     */
    private String marketPrice;
    private String marketPriceAmount;
    private String salePrice;
    private String salePriceAmount;
    private String salePriceCurrency;
    /**
     * Kept as text, so a caller that needs a number must parse it. An unset value reads back as an
     * empty string, not null, and any parsing must handle that case.
     */
    private String scale;
    private String sourceParam;
    private String sourceScene;

    public String getCoverUrl() {
        return coverUrl==null?"":coverUrl;
    }

    public String getItemUniqueId() {
        return itemUniqueId==null?"":itemUniqueId;
    }

    public String getMarketPrice() {
        return marketPrice==null?"":marketPrice;
    }

    public String getMarketPriceAmount() {
        return marketPriceAmount==null?"":marketPriceAmount;
    }

    public String getSalePrice() {
        return salePrice==null?"":salePrice;
    }

    public String getSalePriceAmount() {
        return salePriceAmount==null?"":salePriceAmount;
    }

    public String getSalePriceCurrency() {
        return salePriceCurrency==null?"":salePriceCurrency;
    }

    public String getScale() {
        return scale ==null?"":scale;
    }

    public String getSourceParam() {
        return sourceParam==null?"":sourceParam;
    }

    public String getSourceScene() {
        return sourceScene==null?"":sourceScene;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setItemUniqueId(String itemUniqueId) {
        this.itemUniqueId = itemUniqueId;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMarketPriceAmount(String marketPriceAmount) {
        this.marketPriceAmount = marketPriceAmount;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalePriceAmount(String salePriceAmount) {
        this.salePriceAmount = salePriceAmount;
    }

    public void setSalePriceCurrency(String salePriceCurrency) {
        this.salePriceCurrency = salePriceCurrency;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }
}
