/*
 * Pages through goods banner images. Each page is an ImageView created on demand that takes three
 * quarters of the pager width, so part of the next banner shows. Taps report the page position to
 * the ICallBack set through setiCallBack.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allerel.ajmall.bean.GoodsBannerBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    protected List<GoodsBannerBean> banners;
    private Context context;

    public BannerPagerAdapter(Context context, List<GoodsBannerBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so the key can be removed
        // from the container directly.
        container.removeView((ImageView) object);
    }

    @Override
    public float getPageWidth(int position) {
        return 0.75f;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // This comparison works because the page key is the view itself.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView ivBanner = new ImageView(context);
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the page is created.
                iCallBack.onClick(position);
            }
        });
        ImageUtils.loadImage300NoCrop(context, banners.get(position), ivBanner);
        container.addView(ivBanner);
        return ivBanner;
    }

    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick(int position);
    }
}
