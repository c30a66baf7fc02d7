/*
 * Binds each category banner entry to a card. The card's width is a fixed share of the screen, and
 * its picture height comes from the banner's scale string, falling back to the layout's height.
 * The caption is the entry's category name, or the banner's title when the name is empty. The
 * picture and the caption get the same computed width so they line up in the strip.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DailyNewBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Strip of category banners under a daily-new module's main banner: picture and category name per
 * entry, about three and a half on screen. A picture's height follows its banner scale ("w:h")
 * when it has one. Taps go to the item click listener the module sets.
 */
public class DailyNewCategoryBannerListAdapter extends BaseQuickAdapter<DailyNewBean.MoudleListBean.BannerListBean, BaseViewHolder> {

    /**
     * Used for the screen width and for image loading on every bind.
     */
    private Context context;

    public DailyNewCategoryBannerListAdapter(Context context, List<DailyNewBean.MoudleListBean.BannerListBean> data) {
        super(R.layout.item_daily_new_category_banner, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyNewBean.MoudleListBean.BannerListBean item) {
        ImageView ivBanner = helper.getView(R.id.iv_banner);
        TextView tvName = helper.getView(R.id.tv_name);
        DailyNewBean.MoudleListBean.BannerBean banner = item.getBanner();
        // Screen width over 3.5; a 1080 px screen gives 308 px per card, so three and a half cards
        // fill the width.
        int width = (int) (OtherUtils.getScreenWidth(context) / 3.5f);
        ViewGroup.LayoutParams params = ivBanner.getLayoutParams();
        params.width = width;
        // With no banner, an empty scale or a height of 0 or less, the height already in these
        // params is kept. On a recycled view that may be the height from the entry it showed
        // before.
        if (banner != null && !TextUtils.isEmpty(banner.getBannerScale())) {
            int height = OtherUtils.getRatioHeight(width, banner.getBannerScale());
            if (height > 0) {
                params.height = height;
            }
        }
        ivBanner.setLayoutParams(params);
        // The caption takes the picture's width so a long name wraps under its own picture instead
        // of widening the card.
        ViewGroup.LayoutParams nameParams = tvName.getLayoutParams();
        nameParams.width = width;
        tvName.setLayoutParams(nameParams);
        // A null banner yields a null URL here rather than a NullPointerException.
        ImageUtils.loadGifImageCropCorners260_160(context, banner == null ? null : banner.getBannerUrl(), ivBanner);
        String name = item.getCategoryName();
        // The title fallback needs a banner; with none, the empty name is set as it is.
        if (TextUtils.isEmpty(name) && banner != null) {
            name = banner.getTitle();
        }
        tvName.setText(name);
    }
}
