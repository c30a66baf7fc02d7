/*
 * Wraps one product card together with a type string. getType turns null into an empty string, but
 * getData may return null.
 */
package com.allerel.ajmall.bean;

public class LargeGoodsListBean {
    private LargeChildFallListBean data;
    private String type;

    public LargeChildFallListBean getData() {
        return data;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setData(LargeChildFallListBean data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
