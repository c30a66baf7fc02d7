/*
 * Wraps a GoodsListBean with an int flag and a type string. The type reads back as "" when unset,
 * while data may be null and flag defaults to 0.
 */
package com.allerel.ajmall.bean;

public class GoodsListParentBean {
    private GoodsListBean data;
    private int flag;
    private String type;

    public GoodsListBean getData() {
        return this.data;
    }

    public int getFlag() {
        return this.flag;
    }

    public String getType() {
        return this.type == null ? "" : type;
    }

    public void setData(GoodsListBean goodsListBean) {
        this.data = goodsListBean;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setType(String type) {
        this.type = type;
    }
}
