/*
 * Holds the coupon section of the order information page: a title, description and type, a single
 * page action, a list of titled actions and a coupon summary. ActionMoreBean pairs a title with an
 * action. CouponBean holds the candidate coupon list with a total amount, an untaken-coupons
 * marker and its own type. On the outer bean the string and list getters default null to "" or an
 * empty list, but the action and coupon objects do not.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单信息页 优惠券信息
 */

public class PromotionsCoupBean {

    private String desc;
    private String title;
    /**
     * This is separate from CouponBean.type; the outer and inner type fields are set
     * independently.
     */
    private String type;
    private CouponBean coupon;
    private List<ActionMoreBean> actionList;
    private ActionPagerBean action;

    public ActionPagerBean getAction() {
        return action;
    }

    /**
     * Returns a fresh empty ArrayList when unset; adding to it does not store anything in the
     * bean.
     */
    public List<ActionMoreBean> getActionList() {
        return actionList == null ? new ArrayList<ActionMoreBean>() : actionList;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public void setActionList(List<ActionMoreBean> actionList) {
        this.actionList = actionList;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 多礼包与普通优惠券 实体类
     */
    public static class ActionMoreBean {
        private ActionPagerBean action;
        private String title;

        public ActionPagerBean getAction() {
            return action;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class CouponBean {
        private List<PossibleCouponsBean> coupons;
        /**
         * All three are strings; hasUntookCoupons is a text marker that reads "" when unset.
         */
        private String hasUntookCoupons, totalAmount, type;

        /**
         * Unlike getActionList, this does not default null, so an unset coupon list reads as null.
         */
        public List<PossibleCouponsBean> getCoupons() {
            return coupons;
        }

        public String getHasUntookCoupons() {
            return hasUntookCoupons == null ? "" : hasUntookCoupons;
        }

        public String getTotalAmount() {
            return totalAmount == null ? "" : totalAmount;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setCoupons(List<PossibleCouponsBean> coupons) {
            this.coupons = coupons;
        }

        public void setHasUntookCoupons(String hasUntookCoupons) {
            this.hasUntookCoupons = hasUntookCoupons;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
