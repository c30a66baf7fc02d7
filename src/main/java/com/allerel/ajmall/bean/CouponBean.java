/*
 * Holds a coupon list together with a flag for untaken coupons and a total amount, both kept as
 * strings.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class CouponBean {

    private List<PossibleCouponsBean> coupons;
    private String hasUntookCoupons;
    private String totalAmount;

    public List<PossibleCouponsBean> getCoupons() {
        return coupons == null ? new ArrayList<>() : coupons;
    }

    public void setCoupons(List<PossibleCouponsBean> coupons) {
        this.coupons = coupons;
    }

    /**
     * The flag is a string rather than a boolean, so an unset value reads as an empty string and
     * matches neither a true nor a false text.
     */
    public String getHasUntookCoupons() {
        return hasUntookCoupons == null ? "" : hasUntookCoupons;
    }

    public void setHasUntookCoupons(String hasUntookCoupons) {
        this.hasUntookCoupons = hasUntookCoupons;
    }

    public String getTotalAmount() {
        return totalAmount == null ? "" : totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
