/*
 * Carries one coupon's amount, currency, code, descriptions, validity window and selection state,
 * mostly as strings that the getters turn from null into the empty string. Two fields differ:
 * hideBtn and itemType are primitives, so they default to false and 0 rather than to empty text.
 * It implements Serializable, and all its fields are String, boolean or int.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;

public class PossibleCouponsBean implements Serializable {

    private String amount;
    /**
     * Available, enabled, selected and valid are text, not booleans, so an unset value reads as
     * the empty string and callers must compare the text.
     */
    private String available;
    private String couponCode;
    private String currency;
    private String desc;
    private String displayStatus;
    private String enabled;
    /**
     * Start and end times are plain strings; no parsing or ordering check happens here, so an end
     * before a start is stored as given.
     */
    private String endTime;
    private String endTimeDesc;
    /**
     * Read through getHideBtn rather than an is-prefixed getter; it stays false until set.
     */
    private boolean hideBtn;
    /**
     * No range is enforced; a fresh instance reports 0.
     */
    private int itemType;
    private String selected;
    private String startTime;
    private String subDesc;
    private String valid;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAvailable() {
        return available == null ? "" : available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getCouponCode() {
        return couponCode == null ? "" : couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDisplayStatus() {
        return displayStatus == null ? "" : displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getEnabled() {
        return enabled == null ? "" : enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTimeDesc() {
        return endTimeDesc == null ? "" : endTimeDesc;
    }

    public void setEndTimeDesc(String endTimeDesc) {
        this.endTimeDesc = endTimeDesc;
    }

    public boolean getHideBtn() {
        return hideBtn;
    }

    public void setHideBtn(boolean hideBtn) {
        this.hideBtn = hideBtn;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getSelected() {
        return selected == null ? "" : selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSubDesc() {
        return subDesc == null ? "" : subDesc;
    }

    public void setSubDesc(String subDesc) {
        this.subDesc = subDesc;
    }

    public String getValid() {
        return valid == null ? "" : valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
