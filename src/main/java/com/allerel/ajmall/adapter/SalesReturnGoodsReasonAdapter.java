/*
 * Lists the reasons a user can give for a sales return, each with a check icon that reflects and
 * toggles the reason's selected flag. convert sets the text and icon from the item. It then
 * attaches a tap listener that flips the flag on that item and the icon together, so the reason
 * items themselves hold the user's choices.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SalesReturnBean;

import java.util.List;

public class SalesReturnGoodsReasonAdapter extends BaseQuickAdapter<SalesReturnBean.ReasonsBean,SalesReturnGoodsReasonAdapter.MyHolder> {
    private Context context;

    public SalesReturnGoodsReasonAdapter(Context context, @Nullable List<SalesReturnBean.ReasonsBean> data) {
        super(R.layout.item_reason_sales_return, data);
        this.context = context;
    }

    @Override
    protected void convert(MyHolder helper, SalesReturnBean.ReasonsBean item) {
        helper.tvInfos.setText(item.getReason());
        // Only the exact string "true" shows the checked icon, and any other value shows it
        // unchecked.
        if (item.getSelected().equals("true")){
            helper.ivCheck.setImageResource(R.mipmap.iv_check_true);
        }else {
            helper.ivCheck.setImageResource(R.mipmap.iv_check_false);
        }
        // Each tap affects only this item. Nothing here clears other reasons, so several can be
        // selected at once.
        helper.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (item.getSelected().equals("true")){
                    helper.ivCheck.setImageResource(R.mipmap.iv_check_false);
                    item.setSelected("false");
                }else {
                    helper.ivCheck.setImageResource(R.mipmap.iv_check_true);
                    item.setSelected("true");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * ButterKnife.bind in the constructor fills these fields before convert uses them.
     */
    class MyHolder extends BaseViewHolder {

        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_infos)
        TextView tvInfos;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
