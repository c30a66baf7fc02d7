/*
 * Creates the single view of a banner page and fills it with the picture at the given URL.
 * createView must run before onBind, because onBind writes to the image view that createView
 * saved.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.view.banner.MZViewHolder;

/**
 * One page of the big home banner (MZBannerView): a picture loaded from the page's URL. Clicks
 * are handled by the banner's page click listener.
 */
public class BannerViewHolder implements MZViewHolder<String> {

    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        // Inflated with no parent, so the banner sets the root's layout params when it adds the
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_page, null);
        mImageView = (ImageView) view.findViewById(R.id.iv_banner);
        return view;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        ImageUtils.loadImage260x260(context, data, mImageView);
    }
}
