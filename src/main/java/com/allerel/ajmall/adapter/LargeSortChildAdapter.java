/*
 * Shows LargeSortBean.SortBean entries as labelled rows where only one row is ticked at a time. A
 * click first reports the row's position to the DialogForLargeSort.ICallBack set through
 * setiCallBack. It then clears every item's flag, sets the clicked item's flag to 1 and redraws
 * the list. Each time a row is bound, its checkmark comes from the item's flag and its divider
 * from the list size.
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
import com.allerel.ajmall.view.widget.DialogForLargeSort;

import java.util.List;

public class LargeSortChildAdapter extends BaseQuickAdapter<LargeSortBean.SortBean, LargeSortChildAdapter.MyHolder> {

    private Context context;
    private List<LargeSortBean.SortBean> mList;
    private DialogForLargeSort.ICallBack iCallBack;

    public void setiCallBack(DialogForLargeSort.ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public LargeSortChildAdapter(Context context, @Nullable List<LargeSortBean.SortBean> datas) {
        super(R.layout.item_large_sort_child,datas);
        this.mList = datas;
        this.context = context;
    }
    @Override
    protected void convert(MyHolder helper, LargeSortBean.SortBean item) {
        // A flag of exactly 1 shows the checkmark; any other value hides it.
        if (item.getFlag() ==1){
            helper.ivCheck.setVisibility(View.VISIBLE);
        }else {
            helper.ivCheck.setVisibility(View.GONE);
        }
        helper.tvInfos.setText(item.getKey());
        helper.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The callback is optional. It is told the position before any flag changes, so
                // during the call the list still holds the old selection.
                if (iCallBack != null){
                    // The position is read when the click happens, not when the row was bound, so
                    // it matches where the row sits now.
                    iCallBack.onClick(helper.getLayoutPosition());
                }
                // Resetting every flag and then setting one leaves a single selection. For
                // example, with 4 items and a click on position 2, the flags end as 0, 0, 1, 0.
                for (int i = 0;i<mList.size();i++){
                    mList.get(i).setFlag(0);
                }
                mList.get(helper.getLayoutPosition()).setFlag(1);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The last row, at position size minus 1, hides its divider; every other row shows it.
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
