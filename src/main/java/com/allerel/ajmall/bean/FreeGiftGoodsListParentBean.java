/*
 * Wraps one GoodsListBean with a type string and an int item type for the adapter library's
 * multi-type lists. getItemType returns the value given to setItemType, or 0 if never set, and is
 * independent of getType, which falls back to "".
 */
package com.allerel.ajmall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FreeGiftGoodsListParentBean implements MultiItemEntity {

    private GoodsListBean data;
    private String type;
    private int itemType;

    public GoodsListBean getData() {
        return data;
    }

    public void setData(GoodsListBean data) {
        this.data = data;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
