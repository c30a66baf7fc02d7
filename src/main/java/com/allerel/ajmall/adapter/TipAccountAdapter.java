/*
 * Lists VipListBean entries, each row showing a description and an optional icon. Rows whose entry
 * has a link URL show a right arrow, and a tap on them passes the URL in a Bundle under the key
 * "url" to OtherUtils.openActivity for H5Activity. The list is kept by reference and read by
 * position on each bind.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.H5Activity;
import com.allerel.ajmall.bean.AccountInfosBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class TipAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AccountInfosBean.UserLevelBean.VipListBean> list;
    private final LayoutInflater inflater;
    private Context context;

    public TipAccountAdapter(Context context, List<AccountInfosBean.UserLevelBean.VipListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.tvTip.setText(list.get(position).getDesc());
        // A null or empty icon skips the image load for this row.
        if (!TextUtils.isEmpty(list.get(position).getIcon()))
            ImageUtils.loadImage260x260(context, list.get(position).getIcon(), myHolder.ivLeft);
        // linkUrl is final so the anonymous click listener can capture it.
        final String linkUrl = list.get(position).getLinkUrl();
        // The arrow and listener are set for non-empty links and cleared otherwise, since rows
        // are recycled.
        if (!TextUtils.isEmpty(linkUrl)) {
            myHolder.ivRight.setVisibility(View.VISIBLE);
            myHolder.llTip.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // H5Activity receives the link under the key "url", so the receiving screen
                    // must read that same key.
                    bundle.putString("url", linkUrl);
                    OtherUtils.openActivity(context, H5Activity.class, bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            myHolder.ivRight.setVisibility(View.GONE);
            myHolder.llTip.setOnClickListener(null);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false keeps the root layout_ attributes of
        // item_user_tip.
        return new MyHolder(inflater.inflate(R.layout.item_user_tip, parent, false));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.ll_tip)
        RelativeLayout llTip;

        public MyHolder(View view) {
            super(view);
            // ButterKnife fills the four fields through TipAccountAdapter$MyHolder_ViewBinding,
            // using the @BindView ids.
            ButterKnife.bind(this, view);
        }
    }

}
