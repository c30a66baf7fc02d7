/*
 * Carries a chosen address: type, phone number, calling code, name, id and an int flag that
 * defaults to 0. String getters return "" for null, so joining an unset callingCode with telNumber
 * "555" gives "555" rather than "null555".
 */
package com.allerel.ajmall.event;

public class SelectAddressEvent {

    private String addrType;
    private String telNumber;
    private String addrName;
    private String addrId;
    private String callingCode;
    private int flag;

    public String getAddrId() {
        return addrId==null?"":addrId;
    }

    public String getAddrName() {
        return addrName==null?"":addrName;
    }

    public String getAddrType() {
        return addrType==null?"":addrType;
    }

    public String getCallingCode() {
        return callingCode==null?"":callingCode;
    }

    public int getFlag() {
        return flag;
    }

    public String getTelNumber() {
        return telNumber==null?"":telNumber;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setCallingCode(String callingCode) {
        this.callingCode = callingCode;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }
}
