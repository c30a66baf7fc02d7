/*
 * Holds one response for a top-level category page: a banner URL, a scale string, a list of goods
 * items and a three-level category tree. The tree nests CategoryList entries, each holding
 * Children, and each Children holds Labels. Every getter for a string or list returns an empty
 * string or a new empty list in place of null, so callers can read and iterate without null
 * checks. Unset int fields read as 0.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class TopCategoryListBean {

    private String bannerUrl;
    private List<CategoryList> categoryList;
    private List<GoodsListBean>  items;

    /**
     * Kept as text rather than a number; getScale returns "" when it was never set.
     */
    private String scale;
    public String getBannerUrl() {
        return bannerUrl == null ? "" : bannerUrl;
    }

    public List<CategoryList> getCategoryList() {
        // When the field is null, each call builds a fresh list and does not store it, so anything
        // added to that returned list is lost. To change the tree, set a list first with
        // setCategoryList.
        return categoryList == null ? new ArrayList<>() : categoryList;
    }

    public List<GoodsListBean> getItems() {
        // Same rule as getCategoryList: a null field yields a new, unstored empty list on every
        // call.
        return items == null ? new ArrayList<>() : items;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setCategoryList(List<CategoryList> categoryList) {
        this.categoryList = categoryList;
    }

    public void setItems(List<GoodsListBean> items) {
        this.items = items;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getScale() {
        return scale == null ? "" : scale;
    }

    /**
     * Leaf level of the tree, reached through Children.getLabels.
     */
    public static class Labels{
        /**
         * Stays 0 unless setFlagLabels is called, since the int field has no null state.
         */
        private int flagLabels;
        private String id;
        private String name;

        public int getFlagLabels() {
            return flagLabels;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setFlagLabels(int flagLabels) {
            this.flagLabels = flagLabels;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Middle level of the tree: it sits inside a CategoryList and holds its own list of Labels.
     */
    public static class Children{
        private String categoryTopId;

        private int flagChildren;

        private List<Labels> labels;

        private String name;

        public String getCategoryTopId() {
            return categoryTopId == null ? "" : categoryTopId;
        }

        public int getFlagChildren() {
            return flagChildren;
        }

        public List<Labels>getLabels() {
            // A null labels field gives a new empty list that is not kept, so add items only after
            // calling setLabels.
            return labels == null ? new ArrayList<>() : labels;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setCategoryTopId(String categoryTopId) {
            this.categoryTopId = categoryTopId;
        }

        public void setFlagChildren(int flagChildren) {
            this.flagChildren = flagChildren;
        }

        public void setLabels(List<Labels> labels) {
            this.labels = labels;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    /**
     * Top level of the tree. It is the element type of the outer categoryList, and it holds
     * Children through getChildren.
     */
    public static class CategoryList{
        private String categoryTopId;

        private List<Children> children;

        private int flagParent;

        private String name;

        public String getCategoryTopId() {
            return categoryTopId == null ? "" : categoryTopId;
        }

        public List<Children> getChildren() {
            return children == null ? new ArrayList<>() : children;
        }

        public int getFlagParent() {
            return flagParent;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setCategoryTopId(String categoryTopId) {
            this.categoryTopId = categoryTopId;
        }

        public void setChildren(List<Children> children) {
            this.children = children;
        }

        public void setFlagParent(int flagParent) {
            this.flagParent = flagParent;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
