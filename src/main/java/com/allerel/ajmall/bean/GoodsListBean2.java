/*
 * Holds one goods list entry: cover, name, prices, follow counts, tags, source fields and a
 * DecorationBean, plus an int item type. Implementing MultiItemEntity lets a multi-type adapter
 * from the BaseRecyclerViewAdapterHelper library read getItemType to pick the layout for each
 * entry. The getters handle null in different ways. Some return the stored value as it is, while
 * others turn null into an empty string or an empty list, so callers cannot assume one rule for
 * every field.
 */
package com.allerel.ajmall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GoodsListBean2 implements MultiItemEntity {
    private String coverUrl;
    private DecorationBean decoration;
    private String followNumber;
    private String followNumberStr;
    private String followed;
    private String itemName;
    /**
     * Stays 0 until setItemType is called, and the adapter sees whatever value is stored here.
     */
    private int itemType;
    private String itemUniqueId;
    private String marketPrice;
    private String salePrice;
    private String sourceParam;
    private String sourceScene;
    private List<String> tags;

    public String getCoverUrl() {
        return coverUrl;
    }

    public DecorationBean getDecoration() {
        return decoration;
    }

    /**
     * Returns null when unset, while getFollowNumberStr falls back to "", so check for null before
     * using this value.
     */
    public String getFollowNumber() {
        return followNumber;
    }

    public String getFollowNumberStr() {
        return followNumberStr == null ? "" : followNumberStr;
    }

    public String getFollowed() {
        return followed == null ? "" : followed;
    }

    public String getItemName() {
        return itemName;
    }

    @Override // com.chad.library.adapter.base.entity.MultiItemEntity
    public int getItemType() {
        return this.itemType;
    }

    public String getItemUniqueId() {
        return itemUniqueId;
    }

    /**
     * Falls back to "" when unset.
     */
    public String getMarketPrice() {
        return marketPrice == null ? "" : marketPrice;
    }

    /**
     * Unlike getMarketPrice, this returns null when unset.
     */
    public String getSalePrice() {
        return salePrice;
    }

    public String getSourceParam() {
        return sourceParam == null ? "" : sourceParam;
    }

    public String getSourceScene() {
        return sourceScene == null ? "" : sourceScene;
    }

    public List<String> getTags() {
        // When tags is null, each call builds a new empty list that is not stored, so items added
        // to it are lost. When tags is set, the stored list itself is returned, and changes to it
        // show up in the bean.
        return tags == null ? new ArrayList() : tags;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDecoration(DecorationBean decorationBean) {
        this.decoration = decorationBean;
    }

    public void setFollowNumber(String followNumber) {
        this.followNumber = followNumber;
    }

    public void setFollowNumberStr(String followNumberStr) {
        this.followNumberStr = followNumberStr;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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
        // Stores the given reference without copying it, so later changes to the caller's list
        // show up here.
        this.tags = tags;
    }
}
