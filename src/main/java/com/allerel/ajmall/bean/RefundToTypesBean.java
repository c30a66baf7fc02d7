/*
 * Pairs a refund target type string with its description; both getters return an empty string
 * instead of null.
 */
package com.allerel.ajmall.bean;

public class RefundToTypesBean {
    private String desc;
    private String refundToType;

    public String getDesc() {
        return desc==null?"":desc;
    }

    public String getRefundToType() {
        return refundToType==null?"":refundToType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRefundToType(String refundToType) {
        this.refundToType = refundToType;
    }
}
