/*
 * Supplies banner rows to a vlayout DelegateAdapter, one per module in the list, laid out by the
 * LayoutHelper passed in. Each row inflates daily_new_item_banner. Binding sizes the image from
 * the screen width and the module's banner scale, then hands the image URL to ImageUtils.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.NewCustomerBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class NewCustomerBannerAdapter extends DelegateAdapter.Adapter<NewCustomerBannerAdapter.MyHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private List<NewCustomerBean.MoudleListBean> list;
    private LayoutInflater inflater;

    public NewCustomerBannerAdapter(Context context, LayoutHelper layoutHelper, List<NewCustomerBean.MoudleListBean> list) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same helper instance is returned on every call, and it decides where these rows sit
        // in the combined layout.
        return this.layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (!(holder instanceof MyHolder)) return;
        NewCustomerBean.MoudleListBean detailBean = list.get(position);

        // getBanner() is called without a null check, so each module needs a banner. Only a
        // non-empty scale resizes the image; otherwise the view keeps the height it already has.
        if (detailBean.getBanner().getBannerScale() != null && !TextUtils.isEmpty(detailBean.getBanner().getBannerScale())) {
            String bannerScale = detailBean.getBanner().getBannerScale();
            // The screen width and the scale string go to OtherUtils.getRatioHeight, and its
            // result becomes the image height in pixels.
            int ratioHeight = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), bannerScale);
            ViewGroup.LayoutParams params = holder.iv_banner.getLayoutParams();
            params.height = ratioHeight;
            holder.iv_banner.setLayoutParams(params);
        }
        ImageUtils.loadGifImageCropCorners260_160(context, detailBean.getBanner().getBannerUrl(), holder.iv_banner);
    }

    @NonNull
    @Override
    public NewCustomerBannerAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves
        // attaching the view to the RecyclerView.
        return new MyHolder(inflater.inflate(R.layout.daily_new_item_banner, parent, false));
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_banner)
        ImageView iv_banner;

        public MyHolder(View itemLayoutView) {
            super(itemLayoutView);
            ButterKnife.bind(this, itemLayoutView);
        }
    }
}
