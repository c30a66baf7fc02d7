/*
 * Holds one item's cover URL, id, sale price and two source strings, each read back as an empty
 * string when unset. Its five fields are a subset of those in SeckillingHeaderBean.TopItemsBean,
 * without a status or a seckilling id. The two types share no parent, so values move between them
 * only field by field.
 */
package com.allerel.ajmall.bean;

public class SeckillingHostBean {

    private String coverUrl;
    private String itemUniqueId;
    private String salePrice;
    private String sourceParam;
    private String sourceScene;

    public String getCoverUrl() {
        return coverUrl == null ? "" : coverUrl;
    }

    public String getItemUniqueId() {
        return itemUniqueId == null ? "" : itemUniqueId;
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

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setItemUniqueId(String itemUniqueId) {
        this.itemUniqueId = itemUniqueId;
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
