/*
 * Pages through goods names with one inflated item_goods_name view per string, and each page fills
 * the full pager width.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerel.ajmall.R;

import java.util.List;

public class GoodsStylePagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    protected List<String> names;
    private ICallBack iCallBack;

    public GoodsStylePagerAdapter(Context context, List<String> names) {
        this.names = names;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so it can be removed from the
        // container directly.
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A fresh view is inflated for each page and added to the container before it is returned
        // as the page's key.
        View view = inflater.inflate(R.layout.item_goods_name, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(names.get(position));
        container.addView(view);
        return view;
    }

    public interface ICallBack {
        void onClick(int pos);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public float getPageWidth(int position) {
        // 1f makes every page exactly as wide as the pager.
        return 1f;
    }
}
