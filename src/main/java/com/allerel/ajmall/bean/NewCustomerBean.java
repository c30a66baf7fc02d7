/*
 * Holds a page made of a title, a list of modules and a list of recommended pages, with nested
 * beans for each module's banner, its "more" entry and each recommended page. Every String getter
 * turns null into "" and every List getter turns null into a new empty ArrayList, so callers can
 * iterate and compare without null checks. Object-valued getters such as getBanner, getMore and
 * getAction still return null when unset. Setters store the given reference as is.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class NewCustomerBean {

    private String title;
    private List<MoudleListBean> moudleList;
    private List<RecommendPagesBean> recommendPages;

    /**
     * When the field is null, each call returns a fresh list that is not stored, so items added to
     * it are lost; call setMoudleList to keep a list.
     */
    public List<MoudleListBean> getMoudleList() {
        return moudleList == null ? new ArrayList<>() : moudleList;
    }

    public List<RecommendPagesBean> getRecommendPages() {
        return recommendPages == null ? new ArrayList<>() : recommendPages;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setMoudleList(List<MoudleListBean> moudleList) {
        this.moudleList = moudleList;
    }

    public void setRecommendPages(List<RecommendPagesBean> recommendPages) {
        this.recommendPages = recommendPages;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    /**
     * One module of the page; nothing in this class ties the type string to which of the banner,
     * more, item or coupon fields are filled, so any of them may be empty or null.
     */
    public static class MoudleListBean {

        private String type;
        private BannerBean banner;
        private String toastTip;
        private MoreBean more;
        private List<GoodsListBean> itemList;
        private List<PossibleCouponsBean> couponList;




        public String getType() {
            return type == null ? "" : type;
        }

        /**
         * Unlike the String and List getters, returns null when no banner was set, so callers must
         * check before reading bannerUrl.
         */
        public BannerBean getBanner() {
            return banner;
        }

        public String getToastTip() {
            return toastTip == null ? "" : toastTip;
        }

        /**
         * Also returns null when unset; no empty MoreBean is substituted.
         */
        public MoreBean getMore() {
            return more;
        }

        /**
         * Same rule as getMoudleList: when unset, a new empty list on each call, never stored.
         */
        public List<GoodsListBean> getItemList() {
            return itemList == null ? new ArrayList<>() : itemList;
        }

        public List<PossibleCouponsBean> getCouponList() {
            return couponList == null ? new ArrayList<>() : couponList;
        }



        public void setType(String type) {
            this.type = type;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public void setToastTip(String toastTip) {
            this.toastTip = toastTip;
        }

        public void setMore(MoreBean more) {
            this.more = more;
        }

        public void setItemList(List<GoodsListBean> itemList) {
            this.itemList = itemList;
        }

        public void setCouponList(List<PossibleCouponsBean> couponList) {
            this.couponList = couponList;
        }


    }

    public static class BannerBean {

        private String bannerUrl;
        /**
         * Kept as a String; getBannerScale yields "" when unset, so a caller parsing it as a
         * number must handle the empty case.
         */
        private String bannerScale;

        public String getBannerUrl() {
            return bannerUrl == null ? "" : bannerUrl;
        }

        public String getBannerScale() {
            return bannerScale == null ? "" : bannerScale;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public void setBannerScale(String bannerScale) {
            this.bannerScale = bannerScale;
        }
    }

    public static class MoreBean {

        private String tip1;
        private String tip2;
        private ActionPagerBean action;

        public String getTip1() {
            return tip1 == null ? "" : tip1;
        }

        public String getTip2() {
            return tip2 == null ? "" : tip2;
        }

        /**
         * Returns null when no action was set.
         */
        public ActionPagerBean getAction() {
            return action;
        }

        public void setTip1(String tip1) {
            this.tip1 = tip1;
        }

        public void setTip2(String tip2) {
            this.tip2 = tip2;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }


    }



    public static class RecommendPagesBean {

        private String pageTitle;
        private String pageTitleCN;
        private String type;

        public String getPageTitle() {
            return pageTitle == null ? "" : pageTitle;
        }

        /**
         * Independent of pageTitle; an unset value gives "" even when pageTitle is set.
         */
        public String getPageTitleCN() {
            return pageTitleCN == null ? "" : pageTitleCN;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public void setPageTitleCN(String pageTitleCN) {
            this.pageTitleCN = pageTitleCN;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
