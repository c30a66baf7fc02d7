/*
 * Holds one address-list entry as plain fields with getters and setters and no logic between them.
 * Every String getter turns a null field into an empty string, so callers never see null text, but
 * an unset field and one set to "" read the same.
 */
package com.allerel.ajmall.bean;

public class AddrListBean {

    private String addressId;
    /**
     * A primitive boolean, so it reads false until setDefaultFlag(true) is called.
     */
    private boolean defaultFlag;
    private String fullAddress;
    private String telNumber;
    private String userName;

    public String getAddressId() {
        return addressId == null ? "" : addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getFullAddress() {
        return fullAddress == null ? "" : fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getTelNumber() {
        return telNumber == null ? "" : telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
