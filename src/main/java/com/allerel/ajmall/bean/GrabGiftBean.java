/*
 * Describes a gift selection block: a header title, a title, a status, a right-side
 * ActionPagerBean, an int flag, an int pager index and a list of SKU entries. Each SkusBean
 * carries a cover, price, SKU id, two check status strings, a bottom tip and its own flag. Every
 * String getter in both classes returns "" for null, and getSkus returns an empty list, so
 * getRightAction is the only getter here that can return null. The int fields default to 0.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class GrabGiftBean {
    private int flag;
    private String headerTitle;
    private ActionPagerBean rightAction;
    private List<SkusBean> skus;
    private String status;
    private String title;
    private int whichPager;

    /**
     * One selectable SKU. Its flag is stored apart from the outer GrabGiftBean flag, and the two
     * are not linked here.
     */
    public static class SkusBean {
        private String bottomTip;
        private String checkStatus;
        /**
         * Kept apart from checkStatus, and nothing in this class derives one from the other.
         */
        private String checkStatus2;
        private String cover;
        private int flag;
        private String salePrice;
        private String skuUniqueId;

        public String getBottomTip() {
            return this.bottomTip == null ? "" : this.bottomTip;
        }

        public String getCheckStatus() {
            return this.checkStatus == null ? "" : this.checkStatus;
        }

        public String getCheckStatus2() {
            return this.checkStatus2 == null ? "" : this.checkStatus2;
        }

        public String getCover() {
            return this.cover == null ? "" : this.cover;
        }

        public int getFlag() {
            return this.flag;
        }

        public String getSalePrice() {
            return this.salePrice == null ? "" : this.salePrice;
        }

        public String getSkuUniqueId() {
            return this.skuUniqueId == null ? "" : this.skuUniqueId;
        }

        public void setBottomTip(String bottomTip) {
            this.bottomTip = bottomTip;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public void setCheckStatus2(String checkStatus2) {
            this.checkStatus2 = checkStatus2;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setSkuUniqueId(String skuUniqueId) {
            this.skuUniqueId = skuUniqueId;
        }
    }

    public int getFlag() {
        return this.flag;
    }

    public String getHeaderTitle() {
        return this.headerTitle == null ? "" : this.headerTitle;
    }

    public ActionPagerBean getRightAction() {
        // Can return null when unset, so check it before reading the action.
        return this.rightAction;
    }

    public List<SkusBean> getSkus() {
        // When skus is null, each call returns a new empty list that is not stored, so items added
        // to it are dropped.
        return this.skus == null ? new ArrayList() : this.skus;
    }

    public String getStatus() {
        return this.status == null ? "" : this.status;
    }

    public String getTitle() {
        return this.title == null ? "" : this.title;
    }

    public int getWhichPager() {
        // Stays 0 when never set, so a missing value cannot be told apart from an explicit 0.
        return this.whichPager;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setRightAction(ActionPagerBean actionPagerBean) {
        this.rightAction = actionPagerBean;
    }

    public void setSkus(List<SkusBean> skus) {
        // Keeps the caller's list reference without copying it.
        this.skus = skus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWhichPager(int whichPager) {
        this.whichPager = whichPager;
    }
}
