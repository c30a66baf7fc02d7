/*
 * Holds the full detail of one goods item: prices, pictures, tags, brand, comments and comment
 * statistics, shipping text, SKU list, promotions and decoration, with nested types for the
 * after-comment banner, brand, comment statistics with size percents, shipping tabs, SKU view and
 * tab features. String getters return an empty string when unset and list getters a new empty
 * list, while getters for nested objects and other bean types return null until set. Setters keep
 * the reference passed in without copying, so a list set here and later changed by its owner
 * changes this bean too.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsBean {

    private String activityInfo;
    /**
     * Primitive int, so it is 0 until setActivityType is called and an unset type cannot be told
     * apart from type 0.
     */
    private int activityType;
    private GoodsDetailsBean.AfterCommentActionBean afterCommentAction;
    private String ajAuthPic;
    /**
     * May be null inside the bean; getAjAuthTips hides that by returning an empty list.
     */
    private List<String> ajAuthTips;
    private String backgroundPic;
    /**
     * Scale values here and in bannerScale are kept as strings and read as empty strings when
     * unset, so numeric use needs parsing and an empty check.
     */
    private String backgroundScale;
    private ActionPagerBean bannerAction;
    private String bannerScale;
    /**
     * bigPics, minimumPics and smallPics are separate URL lists; nothing here keeps their sizes in
     * step.
     */
    private List<String> bigPics;
    private GoodsDetailsBean.BrandBean brand;
    private String commentNumber;
    private GoodsDetailsBean.CommentStatView commentStatView;
    private List<CommentBean> comments;
    private DecorationBean decoration;
    private String disCountDesc;
    private String expiredTimes;
    private String flashGoDesc;
    /**
     * followed, hasMoreComments and offshelve are flags kept as strings, so an unset value reads
     * as an empty string, not as false.
     */
    private String followed;
    private String hasMoreComments;
    private String itemId;
    private String marketPrice;
    private List<String> minimumPics;
    private String offshelve;
    private String picType;
    private List<PromotionsCoupBean> promotions;
    /**
     * Amounts are strings: salePriceAmount pairs with salePriceCurrency, while marketPrice and
     * usdSalePrice are separate strings with no conversion done in this class.
     */
    private String salePriceAmount;
    private String salePriceCurrency;
    private GoodsDetailsBean.ShippingDescription shippingDescription;
    private GoodsDetailsBean.SkuViewBean skuView;
    private List<String> smallPics;
    private List<GoodsDetailsBean.TabFeatures> tabFeatures;
    private List<String> tags;
    private String topCoverUrl;
    private String usdSalePrice;
    private String vat;

    public String getActivityInfo() {
        return activityInfo == null ? "" : activityInfo;
    }

    public void setActivityInfo(String activityInfo) {
        this.activityInfo = activityInfo;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    /**
     * Returns null when no after-comment action was set; the nested bean's own string getters
     * return empty strings instead.
     */
    public GoodsDetailsBean.AfterCommentActionBean getAfterCommentAction() {
        return afterCommentAction;
    }

    public void setAfterCommentAction(GoodsDetailsBean.AfterCommentActionBean afterCommentAction) {
        this.afterCommentAction = afterCommentAction;
    }

    public String getAjAuthPic() {
        return ajAuthPic == null ? "" : ajAuthPic;
    }

    public void setAjAuthPic(String ajAuthPic) {
        this.ajAuthPic = ajAuthPic;
    }

    /**
     * While ajAuthTips is null, a new list is built on each call and not stored, so items added to
     * it are lost; when set, the stored list itself is returned.
     */
    public List<String> getAjAuthTips() {
        return ajAuthTips == null ? new ArrayList<>() : ajAuthTips;
    }

    public void setAjAuthTips(List<String> ajAuthTips) {
        this.ajAuthTips = ajAuthTips;
    }

    public String getBackgroundPic() {
        return backgroundPic == null ? "" : backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public String getBackgroundScale() {
        return backgroundScale == null ? "" : backgroundScale;
    }

    public void setBackgroundScale(String backgroundScale) {
        this.backgroundScale = backgroundScale;
    }

    /**
     * Null until set, like the other getters here that return bean types.
     */
    public ActionPagerBean getBannerAction() {
        return bannerAction;
    }

    public void setBannerAction(ActionPagerBean bannerAction) {
        this.bannerAction = bannerAction;
    }

    public String getBannerScale() {
        return bannerScale == null ? "" : bannerScale;
    }

    public void setBannerScale(String bannerScale) {
        this.bannerScale = bannerScale;
    }

    public List<String> getBigPics() {
        return bigPics == null ? new ArrayList<>() : bigPics;
    }

    public void setBigPics(List<String> bigPics) {
        this.bigPics = bigPics;
    }

    /**
     * Returns null when no brand was set, so reading its name or item list needs a null check on
     * this result first.
     */
    public GoodsDetailsBean.BrandBean getBrand() {
        return brand;
    }

    public void setBrand(GoodsDetailsBean.BrandBean brand) {
        this.brand = brand;
    }

    public String getCommentNumber() {
        return commentNumber == null ? "" : commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    /**
     * Null when unset; once the object exists, its sizePercents list and strings fall back to
     * empty values.
     */
    public GoodsDetailsBean.CommentStatView getCommentStatView() {
        return commentStatView;
    }

    public void setCommentStatView(GoodsDetailsBean.CommentStatView commentStatView) {
        this.commentStatView = commentStatView;
    }

    /**
     * Returns the stored list when set, so a caller that sorts or filters it in place changes this
     * bean's comments.
     */
    public List<CommentBean> getComments() {
        return comments == null ? new ArrayList<>() : comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    /**
     * Returns the DecorationBean as is, possibly null; even a present decoration can give null
     * from getThemeUrl.
     */
    public DecorationBean getDecoration() {
        return decoration;
    }

    public void setDecoration(DecorationBean decoration) {
        this.decoration = decoration;
    }

    public String getDisCountDesc() {
        return disCountDesc == null ? "" : disCountDesc;
    }

    public void setDisCountDesc(String disCountDesc) {
        this.disCountDesc = disCountDesc;
    }

    /**
     * expiredTimes is a string; an unset value reads as an empty string, so code that parses it
     * must check for that before parsing.
     */
    public String getExpiredTimes() {
        return expiredTimes == null ? "" : expiredTimes;
    }

    public void setExpiredTimes(String expiredTimes) {
        this.expiredTimes = expiredTimes;
    }

    public String getFlashGoDesc() {
        return flashGoDesc == null ? "" : flashGoDesc;
    }

    public void setFlashGoDesc(String flashGoDesc) {
        this.flashGoDesc = flashGoDesc;
    }

    public String getFollowed() {
        return followed == null ? "" : followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    /**
     * Kept as text, so checks must compare strings; an empty string means the value was never set.
     */
    public String getHasMoreComments() {
        return hasMoreComments == null ? "" : hasMoreComments;
    }

    public void setHasMoreComments(String hasMoreComments) {
        this.hasMoreComments = hasMoreComments;
    }

    public String getItemId() {
        return itemId == null ? "" : itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getMarketPrice() {
        return marketPrice == null ? "" : marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public List<String> getMinimumPics() {
        return minimumPics == null ? new ArrayList<>() : minimumPics;
    }

    public void setMinimumPics(List<String> minimumPics) {
        this.minimumPics = minimumPics;
    }

    public String getOffshelve() {
        return offshelve == null ? "" : offshelve;
    }

    public void setOffshelve(String offshelve) {
        this.offshelve = offshelve;
    }

    public String getPicType() {
        return picType == null ? "" : picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    /**
     * A fresh empty list stands in while promotions is null, so looping over the result needs no
     * null check.
     */
    public List<PromotionsCoupBean> getPromotions() {
        return promotions == null ? new ArrayList<>() : promotions;
    }

    public void setPromotions(List<PromotionsCoupBean> promotions) {
        this.promotions = promotions;
    }

    public String getSalePriceAmount() {
        return salePriceAmount == null ? "" : salePriceAmount;
    }

    public void setSalePriceAmount(String salePriceAmount) {
        this.salePriceAmount = salePriceAmount;
    }

    public String getSalePriceCurrency() {
        return salePriceCurrency == null ? "" : salePriceCurrency;
    }

    public void setSalePriceCurrency(String salePriceCurrency) {
        this.salePriceCurrency = salePriceCurrency;
    }

    /**
     * Returns null when unset; once present, its getTabs always yields a list, empty when no tabs
     * were set.
     */
    public GoodsDetailsBean.ShippingDescription getShippingDescription() {
        return shippingDescription;
    }

    public void setShippingDescription(GoodsDetailsBean.ShippingDescription shippingDescription) {
        this.shippingDescription = shippingDescription;
    }

    /**
     * Returns null when unset; a present SkuViewBean gives an empty list and an empty totalStock
     * string rather than null.
     */
    public GoodsDetailsBean.SkuViewBean getSkuView() {
        return skuView;
    }

    public void setSkuView(GoodsDetailsBean.SkuViewBean skuView) {
        this.skuView = skuView;
    }

    public List<String> getSmallPics() {
        return smallPics == null ? new ArrayList<>() : smallPics;
    }

    public void setSmallPics(List<String> smallPics) {
        this.smallPics = smallPics;
    }

    /**
     * Never null: a new empty list stands in for a missing tabFeatures field.
     */
    public List<GoodsDetailsBean.TabFeatures> getTabFeatures() {
        return tabFeatures == null ? new ArrayList<>() : tabFeatures;
    }

    public void setTabFeatures(List<GoodsDetailsBean.TabFeatures> tabFeatures) {
        this.tabFeatures = tabFeatures;
    }

    public List<String> getTags() {
        return tags == null ? new ArrayList<>() : tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getTopCoverUrl() {
        return topCoverUrl == null ? "" : topCoverUrl;
    }

    public void setTopCoverUrl(String topCoverUrl) {
        this.topCoverUrl = topCoverUrl;
    }

    public String getUsdSalePrice() {
        return usdSalePrice == null ? "" : usdSalePrice;
    }

    public void setUsdSalePrice(String usdSalePrice) {
        this.usdSalePrice = usdSalePrice;
    }

    /**
     * Returned as a string, empty when unset.
     */
    public String getVat() {
        return vat == null ? "" : vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    /**
     * Pairs an action with a picture URL and its scale; the action may be null, while the two
     * strings are empty when unset.
     */
    public static class AfterCommentActionBean {

        private ActionPagerBean action;
        private String picScale;
        private String picUrl;

        public ActionPagerBean getAction() {
            return action;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public String getPicScale() {
            return picScale == null ? "" : picScale;
        }

        public void setPicScale(String picScale) {
            this.picScale = picScale;
        }

        public String getPicUrl() {
            return picUrl == null ? "" : picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    /**
     * Brand section with id, name, followNumber, logo, sale tip and a list of GoodsListBean items;
     * followNumber is a string, so it is not numeric here.
     */
    public static class BrandBean {

        private String brandId;
        private String brandName;
        private String followNumber;
        private List<GoodsListBean> itemViewList;
        private String logoUrl;
        private String saleTip;

        public String getBrandId() {
            return brandId == null ? "" : brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName == null ? "" : brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getFollowNumber() {
            return followNumber == null ? "" : followNumber;
        }

        public void setFollowNumber(String followNumber) {
            this.followNumber = followNumber;
        }

        /**
         * Returns the stored list or, when unset, an unstored empty one, so additions must go
         * through setItemViewList.
         */
        public List<GoodsListBean> getItemViewList() {
            return itemViewList == null ? new ArrayList<>() : itemViewList;
        }

        public void setItemViewList(List<GoodsListBean> itemViewList) {
            this.itemViewList = itemViewList;
        }

        public String getLogoUrl() {
            return logoUrl == null ? "" : logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getSaleTip() {
            return saleTip == null ? "" : saleTip;
        }

        public void setSaleTip(String saleTip) {
            this.saleTip = saleTip;
        }
    }

    /**
     * Comment statistics: an average score and title as strings and a list of size percents, each
     * a key and value string pair.
     */
    public static class CommentStatView {

        /**
         * avgScore is a string; an unset score reads as an empty string, so converting it to a
         * number needs a check for that case first.
         */
        private String avgScore;
        private List<GoodsDetailsBean.CommentStatView.SizePercents> sizePercents;
        private String title;

        public String getAvgScore() {
            return avgScore == null ? "" : avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public List<GoodsDetailsBean.CommentStatView.SizePercents> getSizePercents() {
            return sizePercents == null ? new ArrayList<>() : sizePercents;
        }

        public void setSizePercents(List<GoodsDetailsBean.CommentStatView.SizePercents> sizePercents) {
            this.sizePercents = sizePercents;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One key and value entry, both strings, so a percent arrives as text and an unset one as
         * an empty string.
         */
        public static class SizePercents {

            private String key;
            private String value;

            public String getKey() {
                return key == null ? "" : key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value == null ? "" : value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Shipping text with eta and from strings and a list of WuliuTabs, each holding one desc
     * string.
     */
    public static class ShippingDescription {

        private String eta;
        private String from;
        private List<GoodsDetailsBean.ShippingDescription.WuliuTabs> tabs;

        public String getEta() {
            return eta == null ? "" : eta;
        }

        public void setEta(String eta) {
            this.eta = eta;
        }

        public String getFrom() {
            return from == null ? "" : from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        /**
         * Never null: while tabs is unset, a new empty list is returned and not kept.
         */
        public List<GoodsDetailsBean.ShippingDescription.WuliuTabs> getTabs() {
            return tabs == null ? new ArrayList<>() : tabs;
        }

        public void setTabs(List<GoodsDetailsBean.ShippingDescription.WuliuTabs> tabs) {
            this.tabs = tabs;
        }

        public static class WuliuTabs {

            private String desc;

            public String getDesc() {
                return desc == null ? "" : desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }

    /**
     * SKU section: a list of GoodsPopBean entries and a totalStock string; the stock is not
     * derived from the list here.
     */
    public static class SkuViewBean {

        private List<GoodsPopBean> list;
        private String totalStock;

        public List<GoodsPopBean> getList() {
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<GoodsPopBean> list) {
            this.list = list;
        }

        /**
         * totalStock is text and empty when unset, so stock comparisons need parsing first.
         */
        public String getTotalStock() {
            return totalStock == null ? "" : totalStock;
        }

        public void setTotalStock(String totalStock) {
            this.totalStock = totalStock;
        }
    }

    /**
     * Holds a tabType string and a string v; both getters return an empty string when unset.
     */
    public static class TabFeatures {

        private String tabType;
        private String v;

        public String getTabType() {
            return tabType == null ? "" : tabType;
        }

        public void setTabType(String tabType) {
            this.tabType = tabType;
        }

        public String getV() {
            return v == null ? "" : v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }
}
