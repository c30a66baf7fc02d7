/*
 * Models a response made of a top-level bean with filter fields and a list of modules. Each module
 * may hold a banner, a MoreBean link block, a timeline of dates, a goods list and a list of
 * category banners. String getters turn null into "" and list getters turn null into a new empty
 * list, so readers can walk the tree without null checks on those. Object fields (banner, more,
 * action) are returned as stored and may be null. Setters store what they are given, and nothing
 * here checks that nested values agree with one another.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日上新的model
 */

public class DailyNewBean {

    /**
     * firstOnShelveDate, filterFangPai, itemIds and categoryIds also appear on each TimeLineBean
     * and on DailyNewCategoryListBean.CategoryListBean, all held as strings. This class does not
     * copy values between them.
     */
    private String moudleId;
    private String title;
    private String titleUrl;
    private String scale;
    private String firstOnShelveDate;
    private String filterFangPai;
    private String itemIds;
    private String categoryIds;
    private List<MoudleListBean> moudleList;

    public String getCategoryIds() {
        return categoryIds == null ? "" : categoryIds;
    }

    public String getFilterFangPai() {
        return filterFangPai == null ? "" : filterFangPai;
    }

    public String getFirstOnShelveDate() {
        return firstOnShelveDate == null ? "" : firstOnShelveDate;
    }

    public String getItemIds() {
        return itemIds == null ? "" : itemIds;
    }

    public String getMoudleId() {
        return moudleId == null ? "" : moudleId;
    }

    /**
     * On null this returns a new empty ArrayList that is never stored back, so each call gives a
     * different list and items added to it are lost; use setMoudleList to keep a list.
     * getBannerList, getItemList and getTimeLine behave the same way.
     */
    public List<MoudleListBean> getMoudleList() {
        return moudleList == null ? new ArrayList<MoudleListBean>() : moudleList;
    }

    public String getScale() {
        return scale == null ? "" : scale;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getTitleUrl() {
        return titleUrl == null ? "" : titleUrl;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setFilterFangPai(String filterFangPai) {
        this.filterFangPai = filterFangPai;
    }

    public void setFirstOnShelveDate(String firstOnShelveDate) {
        this.firstOnShelveDate = firstOnShelveDate;
    }

    public void setItemIds(String itemIds) {
        this.itemIds = itemIds;
    }

    public void setMoudleId(String moudleId) {
        this.moudleId = moudleId;
    }

    public void setMoudleList(List<MoudleListBean> moudleList) {
        this.moudleList = moudleList;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public static class MoudleListBean {

        /**
         * moudleId, title and type are strings that default to "". type is free text, and this
         * class does not limit it to any set of values.
         */
        private String moudleId;
        private String title;
        private String type;
        private BannerBean banner;
        /**
         * A primitive long, so it reads 0 when never set. TimeLineBean has a field of the same
         * name that is a boolean, so the two cannot be used interchangeably.
         */
        private long endTime;
        private MoreBean more;
        private List<TimeLineBean> timeLine;
        private List<GoodsListBean> itemList;
        private List<BannerListBean> bannerList;

        /**
         * Returns null when no banner was set. getMore and the getAction methods of BannerBean and
         * MoreBean likewise apply no default, so callers must null-check them.
         */
        public BannerBean getBanner() {
            return banner;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList == null ? new ArrayList<BannerListBean>() : bannerList;
        }

        public long getEndTime() {
            return endTime;
        }

        public List<GoodsListBean> getItemList() {
            return itemList == null ? new ArrayList<GoodsListBean>() : itemList;
        }

        public MoreBean getMore() {
            return more;
        }

        public String getMoudleId() {
            return moudleId == null ? "" : moudleId;
        }

        public List<TimeLineBean> getTimeLine() {
            return timeLine == null ? new ArrayList<TimeLineBean>() : timeLine;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setItemList(List<GoodsListBean> itemList) {
            this.itemList = itemList;
        }

        public void setMore(MoreBean more) {
            this.more = more;
        }

        public void setMoudleId(String moudleId) {
            this.moudleId = moudleId;
        }

        public void setTimeLine(List<TimeLineBean> timeLine) {
            this.timeLine = timeLine;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * The same banner type serves as the module's single banner and as the banner inside each
         * BannerListBean entry. bannerScale is a string, so any numeric use must parse it and cope
         * with "" when unset.
         */
        public static class BannerBean {

            private String bannerUrl;
            private String bannerScale;
            private String title;
            private ActionPagerBean action;

            public ActionPagerBean getAction() {
                return action;
            }

            public String getBannerScale() {
                return bannerScale == null ? "" : bannerScale;
            }

            public String getBannerUrl() {
                return bannerUrl == null ? "" : bannerUrl;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setAction(ActionPagerBean action) {
                this.action = action;
            }

            public void setBannerScale(String bannerScale) {
                this.bannerScale = bannerScale;
            }

            public void setBannerUrl(String bannerUrl) {
                this.bannerUrl = bannerUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }


        }

        /**
         * Holds the text and action for the module's extra link block. The two tips and the title
         * default to "", while getAction may return null.
         */
        public static class MoreBean {
            /**
             * title :
             * tip1 : 每日18:00上新
             * tip2 :
             * action : {"url":"","type":0}
             */

            private String title;
            private String tip1;
            private String tip2;
            private ActionPagerBean action;

            public ActionPagerBean getAction() {
                return action;
            }

            public String getTip1() {
                return tip1 == null ? "" : tip1;
            }

            public String getTip2() {
                return tip2 == null ? "" : tip2;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setAction(ActionPagerBean action) {
                this.action = action;
            }

            public void setTip1(String tip1) {
                this.tip1 = tip1;
            }

            public void setTip2(String tip2) {
                this.tip2 = tip2;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }

        /**
         * One entry in a module's date timeline. timeStamp is kept as a string, so a caller
         * needing a number must parse it and handle "" when unset. select and endTime are
         * primitive booleans and read false when never set.
         */
        public static class TimeLineBean {
            /**
             * dateDesc : 3月21日
             * timeStamp : 2147483647000
             * filterFangPai : 11
             * itemIds :
             * categoryIds :
             * tip : 5G1
             * select : false
             * moudleId: 956e40b14ec92500a99ed9182d6a801c
             * endTime : false
             */

            private String dateDesc;
            private String timeStamp;
            private String filterFangPai;
            private String itemIds;
            private String categoryIds;
            private String tip;
            private boolean select;
            private String moudleId;
            private boolean endTime;

            public String getCategoryIds() {
                return categoryIds == null ? "" : categoryIds;
            }

            public String getDateDesc() {
                return dateDesc == null ? "" : dateDesc;
            }

            public String getFilterFangPai() {
                return filterFangPai == null ? "" : filterFangPai;
            }

            public String getItemIds() {
                return itemIds == null ? "" : itemIds;
            }

            public String getMoudleId() {
                return moudleId == null ? "" : moudleId;
            }

            public String getTimeStamp() {
                return timeStamp == null ? "" : timeStamp;
            }

            public String getTip() {
                return tip == null ? "" : tip;
            }

            public boolean isEndTime() {
                return endTime;
            }

            public boolean isSelect() {
                return select;
            }

            public void setCategoryIds(String categoryIds) {
                this.categoryIds = categoryIds;
            }

            public void setDateDesc(String dateDesc) {
                this.dateDesc = dateDesc;
            }

            public void setEndTime(boolean endTime) {
                this.endTime = endTime;
            }

            public void setFilterFangPai(String filterFangPai) {
                this.filterFangPai = filterFangPai;
            }

            public void setItemIds(String itemIds) {
                this.itemIds = itemIds;
            }

            public void setMoudleId(String moudleId) {
                this.moudleId = moudleId;
            }

            /**
             * The selected state lives on each entry, and nothing in this class limits it to one
             * entry, so code that changes the selection must clear the flag on the other entries
             * itself.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

        }

        /**
         * Pairs a category name with its banner. getCategoryName returns "" when unset, but
         * getBanner returns null.
         */
        public static class BannerListBean {

            private BannerBean banner;
            private String categoryName;

            public BannerBean getBanner() {
                return banner;
            }

            public String getCategoryName() {
                return categoryName == null ? "" : categoryName;
            }

            public void setBanner(BannerBean banner) {
                this.banner = banner;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }
        }
    }
}
