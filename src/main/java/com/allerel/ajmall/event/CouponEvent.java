/*
 * Both values are plain strings and the amount is not parsed here; either getter returns an empty
 * string when unset, so a receiver must check for empty before using the code.
 */
package com.allerel.ajmall.event;

/**
 * EventBus event: a coupon was picked for payment; PayActivity reads the code (and amount) and re-prices the order.
 */
public class CouponEvent {

    private String amount;
    private String coupCode;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCoupCode() {
        return coupCode == null ? "" : coupCode;
    }

    public void setCoupCode(String coupCode) {
        this.coupCode = coupCode;
    }
}
