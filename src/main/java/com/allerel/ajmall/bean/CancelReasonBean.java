/*
 * Holds one key and value pair together with a changeTip string; each getter returns an empty
 * string in place of null, so a missing tip reads as empty.
 */
package com.allerel.ajmall.bean;

public class CancelReasonBean {

    private String changeTip;
    private String key;
    private String value;

    public String getChangeTip() {
        return changeTip == null ? "" : changeTip;
    }

    public void setChangeTip(String changeTip) {
        this.changeTip = changeTip;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
