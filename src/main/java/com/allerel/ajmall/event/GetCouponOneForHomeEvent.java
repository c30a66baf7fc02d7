/*
 * Carries one coupon code; getCouponCode() returns "" rather than null, so an unset code reads as
 * empty.
 */
package com.allerel.ajmall.event;

public class GetCouponOneForHomeEvent {

    private String couponCode;

    public String getCouponCode() {
        return couponCode==null?"":couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
