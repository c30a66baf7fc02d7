/*
 * Shows LargeSortBean.ListBean entries as labelled rows with a checkmark, and any number of rows
 * can be ticked. The checkmark follows each item's flag. A click on a row flips that item's flag
 * and redraws the list. The selection lives only in the items' flag values, so whoever holds the
 * same item objects sees it.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.LargeSortBean;

import java.util.List;

public class LargeSortSizeChildAdapter extends BaseQuickAdapter<LargeSortBean.ListBean, LargeSortSizeChildAdapter.MyHolder> {

    private Context context;
    private List<LargeSortBean.ListBean> mList;
    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public LargeSortSizeChildAdapter(Context context, @Nullable List<LargeSortBean.ListBean> datas) {
        super(R.layout.item_large_sort_child,datas);
        // Kept so that convert can tell which row is last when it sets the divider.
        this.mList = datas;
        this.context = context;
    }
    @Override
    protected void convert(MyHolder helper, LargeSortBean.ListBean item) {
        final int position = helper.getLayoutPosition();
        // Only a flag of exactly 1 shows the checkmark; 0 or any other value hides it.
        if (item.getFlag() ==1){
            helper.ivCheck.setVisibility(View.VISIBLE);
        }else {
            helper.ivCheck.setVisibility(View.GONE);
        }
        helper.tvInfos.setText(item.getKey());
        helper.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Toggles just this item: 1 becomes 0 and any other value becomes 1. The flags of
                // the other rows stay unchanged.
                if (item.getFlag() == 1){
                    item.setFlag(0);
                }else {
                    item.setFlag(1);
                }
                // The flag change alone does not touch any view, so every row is rebound to make
                // the checkmark follow it.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // With 3 items, the row at position 2 hides its divider and the rows at positions 0 and 1
        // show it.
        if(helper.getLayoutPosition() == mList.size()-1){
            helper.view_line.setVisibility(View.GONE);
        }else{
            helper.view_line.setVisibility(View.VISIBLE);
        }
    }

    public interface ICallBack{
        void onClick(int position);
    }

    class MyHolder extends BaseViewHolder {

        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_infos)
        TextView tvInfos;

        @BindView(R.id.view_line)
        View view_line;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
