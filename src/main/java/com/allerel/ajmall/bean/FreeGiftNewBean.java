/*
 * Holds a list of GoodsListBean entries; getItemList returns a fresh, unsaved empty list when none
 * is set.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class FreeGiftNewBean {

    private List<GoodsListBean> itemList;

    public List<GoodsListBean> getItemList() {
        return itemList == null ? new ArrayList<>() : itemList;
    }

    public void setItemList(List<GoodsListBean> itemList) {
        this.itemList = itemList;
    }
}
