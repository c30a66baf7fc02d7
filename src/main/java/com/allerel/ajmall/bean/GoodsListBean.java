/*
 * Describes one goods entry for lists and cards: names, pictures, prices and amounts as text,
 * stock, follow and sale counts, tags, promotion and activity labels, source fields, an action, a
 * decoration and extra info. It implements the adapter library's MultiItemEntity so multi-type
 * lists can read getItemType, and Serializable so an instance can pass whole through Java
 * serialization. Most string getters return "" for null, but five do not, and the object getters
 * return whatever is stored. It holds two independent int codes, type and itemType, plus an int
 * status, each defaulting to 0.
 */
package com.allerel.ajmall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance also serializes the action, decoration and extraInfo objects,
 * so it succeeds only when each is null or of a Serializable type.
 */
public class GoodsListBean implements MultiItemEntity, Serializable {

    private ActionPagerBean action;
    private String ajAuthPic;
    private String buyPeoplesDesc;
    private String coverUrl;
    private String decorationTitle;
    private String followNumber;
    private String itemName;
    private String itemTip;
    private String itemUniqueId;
    private String limitCount;
    private String marketPrice;
    private String promotionTitle;
    private String ratio;
    private String salePrice;
    private String salePriceAmount;
    private String salePriceCurrency;
    private String saleQuantityStr;
    private String span;
    private String spm;
    private String stockNumber;
    private String title;
    /**
     * type and itemType are separate fields: setType changes only getType, and setItemType changes
     * only what getItemType hands the adapter, so the view type a multi-type list picks follows
     * itemType, not type.
     */
    private int type;
    private int itemType;
    private List<String> tags;
    private String followNumberStr;
    private DecorationBean decoration;
    private String followed;
    private int status;
    private String sourceParam;
    private String sourceScene;
    private String marketPriceAmount;
    private String activityTag;
    private ExtraInfoBean extraInfo;


    public ActionPagerBean getAction() {
        return action;
    }

    public String getAjAuthPic() {
        return ajAuthPic == null ? "" : ajAuthPic;
    }

    public String getBuyPeoplesDesc() {
        return buyPeoplesDesc == null ? "" : buyPeoplesDesc;
    }

    /**
     * Unlike most getters here, getCoverUrl returns null when unset, so callers loading the cover
     * handle null as well as "".
     */
    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDecorationTitle() {
        return decorationTitle == null ? "" : decorationTitle;
    }

    /**
     * Returns the raw followNumber, null when unset; followNumberStr is a separate field with a ""
     * fallback, and neither is derived from the other.
     */
    public String getFollowNumber() {
        return followNumber;
    }

    /**
     * Returns null when unset, while getTitle falls back to ""; name and title are separate
     * fields.
     */
    public String getItemName() {
        return itemName;
    }

    public String getItemTip() {
        return itemTip == null ? "" : itemTip;
    }

    /**
     * Returns null when unset, unlike FreeGiftGoodsListBean.getItemUniqueId, which gives "".
     */
    public String getItemUniqueId() {
        return itemUniqueId;
    }

    public String getLimitCount() {
        return limitCount == null ? "" : limitCount;
    }

    public String getMarketPrice() {
        return marketPrice == null ? "" : marketPrice;
    }

    public String getPromotionTitle() {
        return promotionTitle == null ? "" : promotionTitle;
    }

    public String getRatio() {
        return ratio == null ? "" : ratio;
    }

    /**
     * Returns null when unset, whereas getSalePriceAmount, getSalePriceCurrency and getMarketPrice
     * fall back to ""; the sale price text and its amount and currency are stored separately and
     * never derived from one another.
     */
    public String getSalePrice() {
        return salePrice;
    }

    public String getSalePriceAmount() {
        return salePriceAmount == null ? "" : salePriceAmount;
    }

    public String getSalePriceCurrency() {
        return salePriceCurrency == null ? "" : salePriceCurrency;
    }

    public String getSaleQuantityStr() {
        return saleQuantityStr == null ? "" : saleQuantityStr;
    }

    public String getSourceParam() {
        return sourceParam == null ? "" : sourceParam;
    }

    public String getSourceScene() {
        return sourceScene == null ? "" : sourceScene;
    }

    public String getSpan() {
        return span == null ? "" : span;
    }

    public String getSpm() {
        return spm == null ? "" : spm;
    }

    public String getStockNumber() {
        return stockNumber == null ? "" : stockNumber;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getType() {
        return type;
    }


    /**
     * When tags is null this builds a new empty list on each call, so adding to the result is not
     * kept; attach tags with setTags.
     */
    public List<String> getTags() {
        return tags == null ? new ArrayList<>() : tags;
    }



    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public void setAjAuthPic(String ajAuthPic) {
        this.ajAuthPic = ajAuthPic;
    }

    public void setBuyPeoplesDesc(String buyPeoplesDesc) {
        this.buyPeoplesDesc = buyPeoplesDesc;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDecorationTitle(String decorationTitle) {
        this.decorationTitle = decorationTitle;
    }

    public void setFollowNumber(String followNumber) {
        this.followNumber = followNumber;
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

    public void setLimitCount(String limitCount) {
        this.limitCount = limitCount;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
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

    public void setSaleQuantityStr(String saleQuantityStr) {
        this.saleQuantityStr = saleQuantityStr;
    }

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Stores the caller's list itself, so later changes the caller makes to it show through
     * getTags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getFollowNumberStr() {
        return followNumberStr == null ? "" : followNumberStr;
    }

    public void setFollowNumberStr(String followNumberStr) {
        this.followNumberStr = followNumberStr;
    }

    public DecorationBean getDecoration() {
        return decoration;
    }

    public void setDecoration(DecorationBean decoration) {
        this.decoration = decoration;
    }


    /**
     * followed is kept as a string rather than a boolean, so an unset value reads as "" and
     * matches no non-empty text.
     */
    public String getFollowed() {
        return followed == null ? "" : followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * status is an int that defaults to 0 when never set, so a stored 0 cannot be told apart from
     * unset.
     */
    public int getStatus() {
        return status;
    }

    public String getMarketPriceAmount() {
        return marketPriceAmount == null ? "" : marketPriceAmount;
    }

    public void setMarketPriceAmount(String marketPriceAmount) {
        this.marketPriceAmount = marketPriceAmount;
    }

    public String getActivityTag() {
        return activityTag == null ? "" : activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    /**
     * Returns null when unset; callers check before reading transData.
     */
    public ExtraInfoBean getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfoBean extraInfo) {
        this.extraInfo = extraInfo;
    }
}
