/*
 * Carries a selected address: id, full text, phone, recipient name, a default-address boolean and
 * an int flag. String getters return "" for null, so an address with missing parts still yields
 * displayable text. The boolean defaults to false and the flag to 0 when they are not set.
 */
package com.allerel.ajmall.event;

public class AddrSelectEvent {

    /**
     * The boolean's getter is isDefaultFlag(), following the JavaBean naming rule for boolean
     * properties.
     */
    private boolean defaultFlag;
    private String fullAddress;
    private String addressId;
    private String telNumber;
    private String userName;
    private int flag;

    public String getAddressId() {
        return addressId==null?"":addressId;
    }

    public int getFlag() {
        return flag;
    }

    public String getFullAddress() {
        return fullAddress==null?"":fullAddress;
    }

    public String getTelNumber() {
        return telNumber==null?"":telNumber;
    }

    public String getUserName() {
        return userName==null?"":userName;
    }

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
