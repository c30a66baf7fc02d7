/*
 * Holds one hot goods entry: cover, name, id, sale and market prices, a follow count string,
 * source fields, tags and a deprecated string. Only getFollowNumberStr, getSourceParam and
 * getSourceScene turn null into "". The other getters, including getTags, return null when unset.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class HotGoodsBean {
    private String coverUrl;
    /**
     * Stored as a String, with no parsing or boolean conversion in this class.
     */
    private String deprecated;
    private String followNumberStr;
    private String itemName;
    private String itemUniqueId;
    private String marketPrice;
    private String salePrice;
    private String sourceParam;
    private String sourceScene;
    private List<String> tags;

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getDeprecated() {
        return this.deprecated;
    }

    public String getFollowNumberStr() {
        return this.followNumberStr == null ? "" : this.followNumberStr;
    }

    public String getItemName() {
        return this.itemName;
    }

    public String getItemUniqueId() {
        return this.itemUniqueId;
    }

    public String getMarketPrice() {
        // Returns null when unset, whereas GoodsListBean2.getMarketPrice returns "".
        return this.marketPrice;
    }

    public String getSalePrice() {
        // Also returns null when unset, so check both prices before formatting them.
        return this.salePrice;
    }

    public String getSourceParam() {
        return this.sourceParam == null ? "" : this.sourceParam;
    }

    public String getSourceScene() {
        return this.sourceScene == null ? "" : this.sourceScene;
    }

    public List<String> getTags() {
        // Returns null when tags was never set, unlike GoodsListBean2.getTags, so check for null
        // before iterating.
        return this.tags;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDeprecated(String deprecated) {
        this.deprecated = deprecated;
    }

    public void setFollowNumberStr(String followNumberStr) {
        this.followNumberStr = followNumberStr;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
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

    public void setTags(List<String> tags) {
        // Stores the list reference as given, without copying it.
        this.tags = tags;
    }
}
