/*
 * Represents one brand entry with follow data and a list of item previews, each preview an
 * ItemViewListBean. All values, counts and prices included, are kept as strings. Every getter
 * returns an empty string or a new empty list instead of null, so a view can bind them without
 * null checks. The outer bean and each preview carry their own sourceParam and sourceScene pair.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class AttenBean {

    private String brandId;
    private String brandName;
    /**
     * A count kept as text; parse it before doing arithmetic, and expect an empty string when it
     * is unset.
     */
    private String followNumber;
    /**
     * Text, not boolean, so callers must compare its value; an unset field reads as an empty
     * string.
     */
    private String followed;
    private List<AttenBean.ItemViewListBean> itemViewList;
    private String logoUrl;
    private String sourceParam;
    private String sourceScene;
    private String status;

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

    public String getFollowed() {
        return followed == null ? "" : followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    /**
     * Returns a fresh empty list when the field is null, so adding to that result does not change
     * this bean.
     */
    public List<AttenBean.ItemViewListBean> getItemViewList() {
        return itemViewList == null ? new ArrayList<>() : itemViewList;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show up through
     * getItemViewList.
     */
    public void setItemViewList(List<AttenBean.ItemViewListBean> itemViewList) {
        this.itemViewList = itemViewList;
    }

    public String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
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

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested type whose five fields are all strings with empty-string defaults in their
     * getters.
     */
    public static class ItemViewListBean {

        private String coverUrl;
        private String itemUniqueId;
        private String salePrice;
        private String sourceParam;
        private String sourceScene;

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

        /**
         * The price is a plain string with no currency field beside it; parse or format it where
         * it is displayed.
         */
        public String getSalePrice() {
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
    }
}
