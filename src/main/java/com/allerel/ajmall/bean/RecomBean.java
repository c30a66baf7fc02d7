/*
 * Holds one brand recommendation: brand identity, logo, follow data, two source strings and a list
 * of nested items, each with a cover image and a sale price. The getters for followed, the two
 * source strings and the item list turn null into an empty string or an empty list. Brand id,
 * name, logo URL and follow count are returned as stored and may be null.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class RecomBean {
    private String brandId;
    private String brandName;
    private String logoUrl;
    private String sourceParam;
    private String sourceScene;
    private String followNumber;
    private String followed;

    /**
     * Never handed out as null: when this field is null the getter returns a new empty ArrayList
     * without storing it, so elements added to that list are lost.
     */
    private List<ItemListBean> itemViewList;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * The follow count is kept as text and returned as stored, so callers must handle null before
     * parsing it.
     */
    public String getFollowNumber() {
        return followNumber;
    }

    public String getFollowed() {
        return followed==null?"":followed;
    }

    public List<ItemListBean> getItemViewList() {
        return itemViewList==null?new ArrayList<ItemListBean>():itemViewList;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getSourceParam() {
        return sourceParam==null?"":sourceParam;
    }

    public String getSourceScene() {
        return sourceScene==null?"":sourceScene;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setFollowNumber(String followNumber) {
        this.followNumber = followNumber;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public void setItemViewList(List<ItemListBean> itemViewList) {
        this.itemViewList = itemViewList;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }

    public static class ItemListBean {
        private String coverUrl;
        private String salePrice;

        public String getCoverUrl() {
            return coverUrl==null?"":coverUrl;
        }

        public String getSalePrice() {
            return salePrice==null?"":salePrice;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }
    }
}
