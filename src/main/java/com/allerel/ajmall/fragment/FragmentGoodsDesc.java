/*
 * Shows a goods description, passed in as a JSON array string, as rows of a ListView. setGoodsDesc
 * must be called before initView, which is the only place the string is parsed.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.GoodsDescAdapter2;
import com.allerel.ajmall.bean.GoodsDescBean;

import java.util.ArrayList;
import java.util.List;

public class FragmentGoodsDesc extends BaseFragment {

    @BindView(R.id.lv_desc)
    ListView lvDesc;

    private String goodsDesc;//商品描述数据

    private List<GoodsDescBean> goodsDescBeansList = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_goods_desc, null);
        return view;
    }

    /**
     * Only stores the string; calling it after initView changes nothing on screen.
     */
    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    @Override
    protected void initView(View view) {
        // A null or empty string leaves the list without an adapter.
        if (TextUtils.isEmpty(goodsDesc)) {
            return;
        }
        // Parsed items are appended to a field that is never cleared, so running initView twice on
        // one instance would list every item twice.
        List<GoodsDescBean> goodsDescBeen = JSON.parseArray(goodsDesc,GoodsDescBean.class);
        goodsDescBeansList.addAll(goodsDescBeen);
        GoodsDescAdapter2 goodsDescAdapter2 = new GoodsDescAdapter2(context,goodsDescBeansList);
        lvDesc.setAdapter(goodsDescAdapter2);
    }

    @Override
    protected void loadData2() {

    }

    @Override
    protected void initData() {

    }
}
