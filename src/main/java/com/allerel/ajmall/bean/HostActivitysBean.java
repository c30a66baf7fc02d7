/*
 * Holds the fields of one activity block as plain properties, with nested types for its activity
 * views, item views and notice. Nearly every String getter turns null into "", and most List
 * getters turn null into an empty list, so readers rarely need null checks. The exceptions are
 * getAction, getBannerBean, getItemList and getNoticeBean, which return the field as stored. Only
 * getCoupons and getItems store the list they create; the other list getters make a fresh list on
 * each call and do not keep it. Setters store what they are given with no checks or copying.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance has every reference field null
 * and flag, isShowViewAll, rowSize and time at 0 until setters run.
 */
public class HostActivitysBean {

    /**
     * May stay null: getAction returns it unchanged, so callers check it before use.
     */
    private ActionPagerBean action;
    private String activeNameCN;
    private String activityId;
    /**
     * Read through getActivityViewList, which gives an empty list when this is null; that list is
     * new on every call and is not stored here.
     */
    private List<HostActivitysBean.ActivityViewListBean> activityViewList;
    private String backgroundColor;
    private String backgroundUrl;
    /**
     * Unlike most lists here, getBannerBean returns this as stored, so it is null until set.
     */
    private List<BannerBean> bannerBean;
    private String bannerScale;
    private String bgColor;
    private List<CategoryListBean> categoryList;
    private List<ChildrenBean> children;
    private String childrenBackgroundColor;
    private String childrenBackgroundUrl;
    private List<ChildrenModels> childrenModels;
    private List<PossibleCouponsBean> coupons;
    private String displayMode;
    private String endBackgroundColor;
    /**
     * Primitive, so an unset value reads as 0 and not null; isShowViewAll, rowSize and time behave
     * the same way.
     */
    private int flag;
    private String followNumberString;
    private String fontColor;
    private String hasUntookCoupons;
    private int isShowViewAll;
    /**
     * Returned as stored by getItemList with no empty-list fallback, so it may be null.
     */
    private List<GoodsListParentBean> itemList;
    private String itemScale;
    private List<HostActivitysBean.ItemViewListBean> itemViewList;
    private List<ItemsBeanX> items;
    private String logoUrl;
    /**
     * Nested list: the getter only replaces a null outer list, so inner lists come back as stored
     * and may themselves be null or empty.
     */
    private List<List<MenuViewListBean>> menuViewList;
    /**
     * May stay null: getNoticeBean has no fallback object.
     */
    private NoticeBean noticeBean;
    private String picUrl;
    private String playTimes;
    private String rowNumber;
    private int rowSize;
    private String segmentName;
    private List<SiblingsBean> siblings;
    private List<IndexTabParamsBean> sortTypeList;
    private String sourceParam;
    private String sourceScene;
    private String startBackgroundColor;
    private String storeId;
    private String storeName;
    private List<String> storeTags;
    private String subTitle;
    private String subTitleFontColor;
    private String targetId;
    /**
     * Kept as a long here, while ActivityViewListBean keeps its own time as a String.
     */
    private long time;
    private String title;
    private String totalAmount;
    private String type;
    private String uniqueId;
    private String viewAll;

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getActiveNameCN() {
        return activeNameCN;
    }

    public void setActiveNameCN(String activeNameCN) {
        this.activeNameCN = activeNameCN;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public List<HostActivitysBean.ActivityViewListBean> getActivityViewList() {
        // Example: with the field null, getActivityViewList().add(v) puts v in a throwaway list,
        // and the next call returns another empty list; to keep entries, build a list and pass it
        // to setActivityViewList.
        return activityViewList == null ? new ArrayList<>() : activityViewList;
    }

    public void setActivityViewList(List<HostActivitysBean.ActivityViewListBean> activityViewList) {
        // Stores the caller's list reference itself, so later changes the caller makes to that
        // list show through the getter; passing null brings back the empty-list fallback.
        this.activityViewList = activityViewList;
    }

    public String getBackgroundColor() {
        // Null becomes "", so an unset colour and an empty one look the same to callers; for
        // example, after setBackgroundColor(null) this returns "".
        return backgroundColor == null ? "" : backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundUrl() {
        return backgroundUrl == null ? "" : backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public List<BannerBean> getBannerBean() {
        // No fallback: returns null when never set, so size() or iteration on the result needs a
        // null check first.
        return bannerBean;
    }

    public void setBannerBean(List<BannerBean> bannerBean) {
        this.bannerBean = bannerBean;
    }

    public String getBannerScale() {
        return bannerScale == null ? "" : bannerScale;
    }

    public void setBannerScale(String bannerScale) {
        this.bannerScale = bannerScale;
    }

    public String getBgColor() {
        return bgColor == null ? "" : bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public List<CategoryListBean> getCategoryList() {
        // Same fresh-list rule as getActivityViewList: adding to the result while the field is
        // null changes nothing in this bean.
        return categoryList == null ? new ArrayList<>() : categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public List<ChildrenBean> getChildren() {
        return children == null ? new ArrayList<>() : children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public String getChildrenBackgroundColor() {
        return childrenBackgroundColor == null ? "" : childrenBackgroundColor;
    }

    public void setChildrenBackgroundColor(String childrenBackgroundColor) {
        this.childrenBackgroundColor = childrenBackgroundColor;
    }

    public String getChildrenBackgroundUrl() {
        return childrenBackgroundUrl == null ? "" : childrenBackgroundUrl;
    }

    public void setChildrenBackgroundUrl(String childrenBackgroundUrl) {
        this.childrenBackgroundUrl = childrenBackgroundUrl;
    }

    public List<ChildrenModels> getChildrenModels() {
        return childrenModels == null ? new ArrayList<>() : childrenModels;
    }

    public void setChildrenModels(List<ChildrenModels> childrenModels) {
        this.childrenModels = childrenModels;
    }

    public List<PossibleCouponsBean> getCoupons() {
        // Kept once made: callers add to this list in place.
        if (coupons == null) {
            // Because the new list is assigned to the field, setCoupons(null) followed by
            // getCoupons() leaves the bean holding a new empty list, not null.
            coupons = new ArrayList<>();
        }
        return coupons;
    }

    public void setCoupons(List<PossibleCouponsBean> coupons) {
        // Replacing the list here detaches the one getCoupons handed out earlier; callers still
        // holding it keep pointing at the old list.
        this.coupons = coupons;
    }

    public String getDisplayMode() {
        return displayMode == null ? "" : displayMode;
    }

    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    public String getEndBackgroundColor() {
        return endBackgroundColor == null ? "" : endBackgroundColor;
    }

    public void setEndBackgroundColor(String endBackgroundColor) {
        this.endBackgroundColor = endBackgroundColor;
    }

    public int getFlag() {
        // Returns 0 both when the value was never set and when it was set to 0.
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getFollowNumberString() {
        return followNumberString == null ? "" : followNumberString;
    }

    public void setFollowNumberString(String followNumberString) {
        this.followNumberString = followNumberString;
    }

    public String getFontColor() {
        return fontColor == null ? "" : fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getHasUntookCoupons() {
        // Kept as a String, not a boolean, so callers compare its text themselves; null reads as
        // "".
        return hasUntookCoupons == null ? "" : hasUntookCoupons;
    }

    public void setHasUntookCoupons(String hasUntookCoupons) {
        this.hasUntookCoupons = hasUntookCoupons;
    }

    public int getIsShowViewAll() {
        // An int, so an unset value reads as 0.
        return isShowViewAll;
    }

    public void setIsShowViewAll(int isShowViewAll) {
        this.isShowViewAll = isShowViewAll;
    }

    public List<GoodsListParentBean> getItemList() {
        // Returned as stored, like getBannerBean, so it may be null.
        return itemList;
    }

    public void setItemList(List<GoodsListParentBean> itemList) {
        this.itemList = itemList;
    }

    public String getItemScale() {
        return itemScale == null ? "" : itemScale;
    }

    public void setItemScale(String itemScale) {
        this.itemScale = itemScale;
    }

    public List<HostActivitysBean.ItemViewListBean> getItemViewList() {
        return itemViewList == null ? new ArrayList<>() : itemViewList;
    }

    public void setItemViewList(List<HostActivitysBean.ItemViewListBean> itemViewList) {
        this.itemViewList = itemViewList;
    }

    public List<ItemsBeanX> getItems() {
        // Kept once made: callers add to this list in place.
        if (items == null) {
            // Same lazy pattern as getCoupons: from the first call on, getItems() returns the same
            // list object every time until setItems replaces it.
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItems(List<ItemsBeanX> items) {
        this.items = items;
    }

    public String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public List<List<MenuViewListBean>> getMenuViewList() {
        // Example: with menuViewList holding one row [a, b] and one row [c], this returns those
        // two rows as given; a null outer list is swapped for a fresh empty one that is not kept.
        return menuViewList == null ? new ArrayList<>() : menuViewList;
    }

    public void setMenuViewList(List<List<MenuViewListBean>> menuViewList) {
        this.menuViewList = menuViewList;
    }

    public NoticeBean getNoticeBean() {
        // Returns null when no notice was set; there is no empty NoticeBean fallback.
        return noticeBean;
    }

    public void setNoticeBean(NoticeBean noticeBean) {
        this.noticeBean = noticeBean;
    }

    public String getPicUrl() {
        return picUrl == null ? "" : picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPlayTimes() {
        return playTimes == null ? "" : playTimes;
    }

    public void setPlayTimes(String playTimes) {
        this.playTimes = playTimes;
    }

    public String getRowNumber() {
        // Row number is kept as text, while rowSize below is an int; null reads as "".
        return rowNumber == null ? "" : rowNumber;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }

    public int getRowSize() {
        // An int, so an unset value reads as 0.
        return rowSize;
    }

    public void setRowSize(int rowSize) {
        this.rowSize = rowSize;
    }

    public String getSegmentName() {
        return segmentName == null ? "" : segmentName;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public List<SiblingsBean> getSiblings() {
        return siblings == null ? new ArrayList<>() : siblings;
    }

    public void setSiblings(List<SiblingsBean> siblings) {
        this.siblings = siblings;
    }

    public List<IndexTabParamsBean> getSortTypeList() {
        return sortTypeList == null ? new ArrayList<>() : sortTypeList;
    }

    public void setSortTypeList(List<IndexTabParamsBean> sortTypeList) {
        this.sortTypeList = sortTypeList;
    }

    public String getSourceParam() {
        return sourceParam == null ? "" : sourceParam;
    }

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    public String getSourceScene() {
        return sourceScene == null ? "" : sourceScene;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }

    public String getStartBackgroundColor() {
        return startBackgroundColor == null ? "" : startBackgroundColor;
    }

    public void setStartBackgroundColor(String startBackgroundColor) {
        this.startBackgroundColor = startBackgroundColor;
    }

    public String getStoreId() {
        return storeId == null ? "" : storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName == null ? "" : storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<String> getStoreTags() {
        // Fresh empty list per call when null; entries added to it are not kept.
        return storeTags == null ? new ArrayList<>() : storeTags;
    }

    public void setStoreTags(List<String> storeTags) {
        this.storeTags = storeTags;
    }

    public String getSubTitle() {
        return subTitle == null ? "" : subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitleFontColor() {
        return subTitleFontColor == null ? "" : subTitleFontColor;
    }

    public void setSubTitleFontColor(String subTitleFontColor) {
        this.subTitleFontColor = subTitleFontColor;
    }

    public String getTargetId() {
        return targetId == null ? "" : targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public long getTime() {
        // A long, so an unset value reads as 0.
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalAmount() {
        // Amount is kept and returned as text with no parsing; null reads as "".
        return totalAmount == null ? "" : totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUniqueId() {
        return uniqueId == null ? "" : uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getViewAll() {
        return viewAll == null ? "" : viewAll;
    }

    public void setViewAll(String viewAll) {
        this.viewAll = viewAll;
    }

    /**
     * Entry type for activityViewList; its getItems gives a fresh empty list per call when null
     * and does not store it, unlike the outer getItems.
     */
    public static class ActivityViewListBean {

        private ActionPagerBean action;
        private String id;
        private List<SeckillingHostBean> items;
        private String location;
        private String picUrl;
        private String sourceParam;
        private String sourceScene;
        private String subTitle;
        private String subTitleColor;
        /**
         * Stored as text here, while the outer class keeps its own time as a long; null reads as
         * "".
         */
        private String time;
        private String title;
        private String titleColor;

        public ActionPagerBean getAction() {
            // May be null: returned unchanged with no fallback.
            return action;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<SeckillingHostBean> getItems() {
            // Example: with items null, getItems().add(x) is lost and the next call returns
            // another empty list; use setItems to keep entries.
            return items == null ? new ArrayList<>() : items;
        }

        public void setItems(List<SeckillingHostBean> items) {
            this.items = items;
        }

        public String getLocation() {
            return location == null ? "" : location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getPicUrl() {
            return picUrl == null ? "" : picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getSourceParam() {
            return sourceParam == null ? "" : sourceParam;
        }

        public void setSourceParam(String sourceParam) {
            this.sourceParam = sourceParam;
        }

        public String getSourceScene() {
            return sourceScene == null ? "" : sourceScene;
        }

        public void setSourceScene(String sourceScene) {
            this.sourceScene = sourceScene;
        }

        public String getSubTitle() {
            return subTitle == null ? "" : subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getSubTitleColor() {
            return subTitleColor == null ? "" : subTitleColor;
        }

        public void setSubTitleColor(String subTitleColor) {
            this.subTitleColor = subTitleColor;
        }

        public String getTime() {
            return time == null ? "" : time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleColor() {
            return titleColor == null ? "" : titleColor;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }
    }

    /**
     * Entry type for itemViewList; it holds its own list of ItemsBean, each carrying only a cover
     * URL.
     */
    public static class ItemViewListBean {

        private String coverUrl;
        private String itemUniqueId;
        private List<HostActivitysBean.ItemViewListBean.ItemsBean> items;
        private String salePrice;
        private String sourceParam;
        private String sourceScene;
        private String subTitle;
        private String title;
        private String uniqueId;

        public String getCoverUrl() {
            return coverUrl == null ? "" : coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getItemUniqueId() {
            return itemUniqueId == null ? "" : itemUniqueId;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public List<HostActivitysBean.ItemViewListBean.ItemsBean> getItems() {
            // Fresh empty list per call when null, not stored, so additions to it are dropped.
            return items == null ? new ArrayList<>() : items;
        }

        public void setItems(List<HostActivitysBean.ItemViewListBean.ItemsBean> items) {
            this.items = items;
        }

        public String getSalePrice() {
            // Price is kept and returned as text with no parsing; null reads as "".
            return salePrice == null ? "" : salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getSourceParam() {
            return sourceParam == null ? "" : sourceParam;
        }

        public void setSourceParam(String sourceParam) {
            this.sourceParam = sourceParam;
        }

        public String getSourceScene() {
            return sourceScene == null ? "" : sourceScene;
        }

        public void setSourceScene(String sourceScene) {
            this.sourceScene = sourceScene;
        }

        public String getSubTitle() {
            return subTitle == null ? "" : subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUniqueId() {
            return uniqueId == null ? "" : uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        /**
         * Single-field type whose getter gives "" when coverUrl is null.
         */
        public static class ItemsBean {

            private String coverUrl;

            public String getCoverUrl() {
                return coverUrl == null ? "" : coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }
        }
    }

    /**
     * Type of the outer noticeBean field; all four fields are Strings read through null-to-empty
     * getters, so a notice with only text set returns "" for its colours and picture URL.
     */
    public static class NoticeBean {

        private String backgroundColor;
        private String picUrl;
        private String text;
        private String textColor;

        public String getBackgroundColor() {
            return backgroundColor == null ? "" : backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getPicUrl() {
            return picUrl == null ? "" : picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTextColor() {
            return textColor == null ? "" : textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }
}
