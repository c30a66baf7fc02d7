/*
 * Holds a coupon code with its description, status and tooltip as strings; every getter maps an
 * unset value to the empty string, and the class is Serializable so instances can be written out
 * whole.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;

public class PossibleCouponsCodeBean implements Serializable {

    private String code;
    private String desc;
    /**
     * Status is free text, so callers compare it as a string; unset reads as empty, not null.
     */
    private String status;
    private String tooltip;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTooltip() {
        return tooltip == null ? "" : tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
}
