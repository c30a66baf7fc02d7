/*
 * Wraps a goods list under data; getData returns a new, unsaved empty list when data is null.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class DailyNewGoodsBean {


    private List<GoodsListBean> data;

    public List<GoodsListBean> getData() {
        return data == null ? new ArrayList<GoodsListBean>() : data;
    }

    public void setData(List<GoodsListBean> data) {
        this.data = data;
    }
}
