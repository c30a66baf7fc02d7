/*
 * Carries share-gift data as three text values and a canReceive flag that stays false until set.
 * Each string getter turns an unset (null) value into an empty string, so callers can print or
 * compare without a null check but cannot tell unset from empty.
 */
package com.allerel.ajmall.bean;

public class ShareGiftBean {

    private String amount;
    private boolean canReceive;
    private String message;
    private String token;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isCanReceive() {
        return canReceive;
    }

    public void setCanReceive(boolean canReceive) {
        this.canReceive = canReceive;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
