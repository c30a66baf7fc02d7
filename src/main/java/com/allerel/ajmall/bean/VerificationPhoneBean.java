/*
 * Carries phone-verification data: region, phone number, an rpc value, a skip delay in seconds,
 * two address ids and a description. Only getOrderAddressId() maps null to ""; every other getter
 * returns the raw field, null included.
 */
package com.allerel.ajmall.bean;

public class VerificationPhoneBean {
    private String regionId;
    private String phone;
    private String rpc;
    /**
     * Boxed Integer, so it is null when unset; unboxing it into an int would throw
     * NullPointerException.
     */
    private Integer skipSeconds;
    private String addressId;
    private String orderAddressId;
    private String desc;

    public String getAddressId() {
        return addressId;
    }

    public String getDesc() {
        return desc;
    }

    public String getOrderAddressId() {
        // Returns "" when unset, so callers can compare or concatenate without a null check,
        // unlike getAddressId().
        return orderAddressId==null?"":orderAddressId;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRpc() {
        return rpc;
    }

    public Integer getSkipSeconds() {
        return skipSeconds;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOrderAddressId(String orderAddressId) {
        this.orderAddressId = orderAddressId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRpc(String rpc) {
        this.rpc = rpc;
    }

    public void setSkipSeconds(Integer skipSeconds) {
        this.skipSeconds = skipSeconds;
    }
}
