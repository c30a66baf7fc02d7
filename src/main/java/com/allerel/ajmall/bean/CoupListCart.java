/*
 * Wraps a coupon list; the getter returns a new, unstored empty list when none was set, so
 * additions must go through setCoupons.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class CoupListCart {

    private List<PossibleCouponsBean> coupons;

    public List<PossibleCouponsBean> getCoupons() {
        return coupons == null ? new ArrayList<>() : coupons;
    }

    public void setCoupons(List<PossibleCouponsBean> coupons) {
        this.coupons = coupons;
    }
}
