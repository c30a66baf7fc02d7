/*
 * Pairs a list of goods items with a list of sort options. Both getters return a new empty list
 * when the field is null, without storing it, so anything added to that list is lost.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class SimilarListBean {

    public List<GoodsListBean> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    private List<GoodsListBean> items;

    public List<IndexTabParamsBean> getSortTypeList() {
        return sortTypeList == null ? new ArrayList<>() : sortTypeList;
    }

    public void setSortTypeList(List<IndexTabParamsBean> sortTypeList) {
        this.sortTypeList = sortTypeList;
    }

    private List<IndexTabParamsBean> sortTypeList;

    public void setItems(List<GoodsListBean> items) {
        this.items = items;
    }
}
