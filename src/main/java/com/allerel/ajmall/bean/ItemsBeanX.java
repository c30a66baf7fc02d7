/*
 * Holds one product entry for a list: display strings such as name, cover image, prices with their
 * amounts and currencies, follow counts, tags and source values, plus a decoration object and an
 * int item type. It implements MultiItemEntity from BaseRecyclerViewAdapterHelper, so a multi-type
 * adapter reads getItemType to pick a layout for each entry. This lets a placeholder row sit in
 * the same list as real products. The item type is set only through the one-argument constructor,
 * and every other field has a plain setter and getter.
 */
package com.allerel.ajmall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ItemsBeanX implements MultiItemEntity {
    private String ajAuthPic;

    private String backgroundColor;

    private String coverUrl;

    private String currency;

    private DecorationBean decoration;

    private String decorationTitle;

    private String deprecated;

    private String followNumber;

    private String followNumberStr;

    private String followed;

    private String itemName;

    private String itemTip;

    private String itemUniqueId;

    private String marketPrice;

    private String marketPriceAmount;

    private String salePrice;

    private String salePriceAmount;

    private String salePriceCurrency;

    /**
     * Primitive int, so it reads 0 until setStatus is called. The class gives its values no
     * meaning of its own.
     */
    private int status;

    /**
     * getTags returns this exactly as stored, so callers must handle null when no tags were set.
     */
    private List<String> tags;

    private String sourceParam;


    private String sourceScene;

    private String spm;


    /**
     * Returns the value fixed at construction. There is no setter, so an entry's layout type
     * cannot change after it is created.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Values for itemType. The no-argument constructor leaves itemType at the int default 0, which
     * equals ITEM_TYPE_INFO. So new ItemsBeanX() is a product row, and new
     * ItemsBeanX(ITEM_TYPE_EMPTY) yields type 2.
     */
    public static final int ITEM_TYPE_INFO = 0;
    public static final int ITEM_TYPE_EMPTY = 2;
    private int itemType;


    public ItemsBeanX() {
    }

    /**
     * Accepts any int without checking it, and the value reaches the adapter unchanged.
     */
    public ItemsBeanX(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Getters like this one turn a null field into an empty string, so text can be bound without
     * null checks. getDecoration, getDeprecated, getFollowNumber, getFollowNumberStr, getItemName,
     * getItemUniqueId, getMarketPrice, getSalePrice, getTags, getSourceParam and getSourceScene
     * return the raw field instead and can yield null.
     */
    public String getAjAuthPic() {
        return ajAuthPic == null ? "" : ajAuthPic;
    }

    public String getBackgroundColor() {
        return backgroundColor == null ? "" : backgroundColor;
    }

    public String getCoverUrl() {
        return coverUrl == null ? "" : coverUrl;
    }

    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public DecorationBean getDecoration() {
        return decoration;
    }

    public String getDecorationTitle() {
        return decorationTitle == null ? "" : decorationTitle;
    }

    public String getDeprecated() {
        return deprecated;
    }

    public String getFollowNumber() {
        return followNumber;
    }

    public String getFollowNumberStr() {
        return followNumberStr;
    }

    public String getFollowed() {
        return followed == null ? "" : followed;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemTip() {
        return itemTip == null ? "" : itemTip;
    }

    public String getItemUniqueId() {
        return itemUniqueId;
    }

    /**
     * Price and amount are kept apart and never derived from each other. When unset,
     * getMarketPrice gives null while getMarketPriceAmount gives an empty string. No parsing or
     * formatting happens here.
     */
    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMarketPriceAmount() {
        return marketPriceAmount == null ? "" : marketPriceAmount;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSalePriceAmount() {
        return salePriceAmount == null ? "" : salePriceAmount;
    }

    public String getSalePriceCurrency() {
        return salePriceCurrency == null ? "" : salePriceCurrency;
    }


    public int getStatus() {
        return status;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setAjAuthPic(String ajAuthPic) {
        this.ajAuthPic = ajAuthPic;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDecoration(DecorationBean decoration) {
        this.decoration = decoration;
    }

    public void setDecorationTitle(String decorationTitle) {
        this.decorationTitle = decorationTitle;
    }

    public void setDeprecated(String deprecated) {
        this.deprecated = deprecated;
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

    public void setItemTip(String itemTip) {
        this.itemTip = itemTip;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getSourceParam() {
        return sourceParam;
    }

    public String getSourceScene() {
        return sourceScene;
    }

    /**
     * Unlike getSourceParam and getSourceScene just above, this getter turns null into an empty
     * string.
     */
    public String getSpm() {
        return spm == null ? "" : spm;
    }

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

}
