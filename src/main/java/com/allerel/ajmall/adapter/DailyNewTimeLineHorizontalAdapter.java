/*
 * Shows a horizontal row of time-line entries, each with a date line and a tip, in the
 * daily_new_item_time_line_h layout. BaseQuickAdapter creates a MyHolder for each row, and its
 * constructor binds the three views. The adapter then calls convert for each item, which fills the
 * texts and picks colours from the item's select flag.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DailyNewBean;

import java.util.List;

public class DailyNewTimeLineHorizontalAdapter extends BaseQuickAdapter<DailyNewBean.MoudleListBean.TimeLineBean, DailyNewTimeLineHorizontalAdapter.MyHolder> {
    private Context context;

    public DailyNewTimeLineHorizontalAdapter(Context context, @Nullable List<DailyNewBean.MoudleListBean.TimeLineBean> data) {
        super(R.layout.daily_new_item_time_line_h, data);
        this.context = context;
    }

    @Override
    protected void convert(MyHolder helper, DailyNewBean.MoudleListBean.TimeLineBean item) {
        helper.tv_title.setText(item.getDateDesc());
        helper.tv_desc.setText(item.getTip());
        // Both branches set all three colours, so a recycled row never keeps the scheme of the
        // item it showed before. A selected item gets a white background with dark text, and any
        // other item gets the reverse.
        if (item.isSelect()) {
            helper.ll_time.setBackgroundColor(context.getResources().getColor(R.color.white));
            helper.tv_title.setTextColor(context.getResources().getColor(R.color.black_222222));
            helper.tv_desc.setTextColor(context.getResources().getColor(R.color.black_222222));
        } else {
            helper.ll_time.setBackgroundColor(context.getResources().getColor(R.color.black_222222));
            helper.tv_title.setTextColor(context.getResources().getColor(R.color.white));
            helper.tv_desc.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    public static class MyHolder extends BaseViewHolder {
        @BindView(R.id.ll_time)
        LinearLayout ll_time;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_desc)
        TextView tv_desc;

        public MyHolder(View itemLayoutView) {
            super(itemLayoutView);
            // Fills ll_time, tv_title and tv_desc, which convert uses without checking.
            ButterKnife.bind(this, itemLayoutView);
        }
    }
}
