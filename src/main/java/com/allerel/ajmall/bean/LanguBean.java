/*
 * Holds one language option: an int flag plus a code and a type string. Both string getters turn
 * null into an empty string, and flag stays 0 until it is set.
 */
package com.allerel.ajmall.bean;

public class LanguBean {
    private int flag;

    private String languCode;

    private String languType;

    public int getFlag() {
        return flag;
    }
    public String getLanguCode() {
        return languCode == null ? "" : languCode;
    }
    public String getLanguType() {
        return languType == null ? "" : languType;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
    public void setLanguCode(String languCode) {
        this.languCode = languCode;
    }
    public void setLanguType(String languType) {
        this.languType = languType;
    }
}
