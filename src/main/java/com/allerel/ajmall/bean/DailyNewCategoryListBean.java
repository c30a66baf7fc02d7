/*
 * Holds a title and a list of category entries, each with ids, a name, a level, a type and filter
 * fields, all strings except the int flag. getTitle and the entry getters return "" for null, and
 * getCategoryList returns a new, unsaved empty list when none was set.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class DailyNewCategoryListBean {

    /**
     * categoryList : [{"categoryIds":"","firstOnShelveDate":"","flag":0,"itemIds":"","moudleId":"c458862bf6227f23b925e88708e3a012","type":"U","filterFangPai":"","categoryId":"","categoryName":"全部好物","categoryLevel":""},{"categoryIds":"100005007","firstOnShelveDate":"","flag":0,"itemIds":"","moudleId":"58a6404854c215ee7ef0f4d07daf967a","type":"C","filterFangPai":"","categoryId":"100005009","categoryName":"吃货","categoryLevel":"3"},{"categoryIds":"100005002","firstOnShelveDate":"","flag":0,"itemIds":"","moudleId":"02c1d4cd46185a7bf6059b670450b97d","type":"C","filterFangPai":"","categoryId":"100005003","categoryName":"服装伴侣","categoryLevel":"2"},{"categoryIds":"100005002","firstOnShelveDate":"","flag":0,"itemIds":"","moudleId":"02c1d4cd46185a7bf6059b670450b97d","type":"C","filterFangPai":"","categoryId":"100005004","categoryName":"身体伴侣","categoryLevel":"2"},{"categoryIds":"100005001","firstOnShelveDate":"","flag":0,"itemIds":"","moudleId":"36785a75f925bc0508612af47b3f9ed5","type":"C","filterFangPai":"","categoryId":"100005015","categoryName":"宝贝玩物","categoryLevel":"2"},{"categoryIds":"100005001","firstOnShelveDate":"","flag":0,"itemIds":"","moudleId":"36785a75f925bc0508612af47b3f9ed5","type":"C","filterFangPai":"","categoryId":"100005016","categoryName":"宝贝用品","categoryLevel":"2"},{"categoryIds":"100005001","firstOnShelveDate":"","flag":0,"itemIds":"","moudleId":"36785a75f925bc0508612af47b3f9ed5","type":"C","filterFangPai":"","categoryId":"100005019","categoryName":"3  C配件，生活美学","categoryLevel":"2"},{"categoryIds":"","firstOnShelveDate":"1","flag":0,"itemIds":"","moudleId":"dc8958375fd57510037e43f26d51c6ee","type":"S","filterFangPai":"","categoryId":"","categoryName":"专柜同品","categoryLevel":""}]
     * title : title
     */

    private String title;
    /**
     * categoryIds :
     * firstOnShelveDate :
     * flag : 0
     * itemIds :
     * moudleId : c458862bf6227f23b925e88708e3a012
     * type : U
     * filterFangPai :
     * categoryId :
     * categoryName : 全部好物
     * categoryLevel :
     */

    private List<CategoryListBean> categoryList;

    /**
     * Because the empty list is created per call and not saved, adding to it has no effect on this
     * bean; set a list with setCategoryList first.
     */
    public List<CategoryListBean> getCategoryList() {
        return categoryList == null ? new ArrayList<CategoryListBean>() : categoryList;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * In the sample above, several entries share one moudleId and one categoryIds value while
     * their categoryId differs, so only categoryId tells those entries apart and moudleId is not a
     * unique key. For example, two entries both carry categoryIds 100005002 but have categoryId
     * 100005003 and 100005004.
     */
    public static class CategoryListBean {
        private String categoryIds;
        private String firstOnShelveDate;
        private int flag;
        private String itemIds;
        private String moudleId;
        private String type;
        private String filterFangPai;
        private String categoryId;
        private String categoryName;
        private String categoryLevel;


        public String getCategoryId() {
            return categoryId == null ? "" : categoryId;
        }

        public String getCategoryIds() {
            return categoryIds == null ? "" : categoryIds;
        }

        /**
         * categoryLevel is a string such as "2" or "3" in the sample, and "" when absent, so
         * numeric comparisons must parse it and allow for the empty case.
         */
        public String getCategoryLevel() {
            return categoryLevel == null ? "" : categoryLevel;
        }

        public String getCategoryName() {
            return categoryName == null ? "" : categoryName;
        }

        public String getFilterFangPai() {
            return filterFangPai == null ? "" : filterFangPai;
        }

        public String getFirstOnShelveDate() {
            return firstOnShelveDate == null ? "" : firstOnShelveDate;
        }

        /**
         * A primitive int, so it reads 0 when the field was never set.
         */
        public int getFlag() {
            return flag;
        }

        public String getItemIds() {
            return itemIds == null ? "" : itemIds;
        }

        public String getMoudleId() {
            return moudleId == null ? "" : moudleId;
        }

        /**
         * type is returned as free text, and nothing here restricts it to the letters used in the
         * sample.
         */
        public String getType() {
            return type == null ? "" : type;
        }

        /**
         * Setters keep the value as given, including null.
         */
        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryIds(String categoryIds) {
            this.categoryIds = categoryIds;
        }

        public void setCategoryLevel(String categoryLevel) {
            this.categoryLevel = categoryLevel;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setFilterFangPai(String filterFangPai) {
            this.filterFangPai = filterFangPai;
        }

        public void setFirstOnShelveDate(String firstOnShelveDate) {
            this.firstOnShelveDate = firstOnShelveDate;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setItemIds(String itemIds) {
            this.itemIds = itemIds;
        }

        public void setMoudleId(String moudleId) {
            this.moudleId = moudleId;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
