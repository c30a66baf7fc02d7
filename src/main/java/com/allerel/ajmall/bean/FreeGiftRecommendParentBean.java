/*
 * Represents one multi-type list row holding wrapped goods entries and sort-type tab parameters;
 * its row type is given through setItemType and read by the adapter library through getItemType.
 * Both list getters return a new empty list when unset, so adding to that result is not kept;
 * attach lists with the setters.
 */
package com.allerel.ajmall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class FreeGiftRecommendParentBean implements MultiItemEntity {

    private int itemType;
    private List<FreeGiftGoodsListParentBean> itemList;
    private List<IndexTabParamsBean> sortTypeList;

    public List<FreeGiftGoodsListParentBean> getItemList() {
        return itemList == null ? new ArrayList<>() : itemList;
    }

    public void setItemList(List<FreeGiftGoodsListParentBean> itemList) {
        this.itemList = itemList;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<IndexTabParamsBean> getSortTypeList() {
        return sortTypeList == null ? new ArrayList<>() : sortTypeList;
    }

    public void setSortTypeList(List<IndexTabParamsBean> sortTypeList) {
        this.sortTypeList = sortTypeList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
