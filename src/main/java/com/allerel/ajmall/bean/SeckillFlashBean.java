/*
 * Carries two tip texts and a list of GoodsListBean items, returning empty strings and a fresh
 * empty list in place of null fields.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class SeckillFlashBean {
    private String flashTipLeft;
    private String flashTipRight;
    private List<GoodsListBean> items;

    public String getFlashTipLeft() {
        return flashTipLeft == null ? "" : flashTipLeft;
    }

    public String getFlashTipRight() {
        return flashTipRight == null ? "" : flashTipRight;
    }

    public List<GoodsListBean> getItems() {
        // The returned empty list is not stored, so adding to it leaves items null.
        return items == null ? new ArrayList<>() : items;
    }

    public void setFlashTipLeft(String flashTipLeft) {
        this.flashTipLeft = flashTipLeft;
    }

    public void setFlashTipRight(String flashTipRight) {
        this.flashTipRight = flashTipRight;
    }

    public void setItems(List<GoodsListBean> items) {
        this.items = items;
    }
}
