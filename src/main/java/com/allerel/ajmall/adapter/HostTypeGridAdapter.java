/*
 * Shows a grid of CategoryListBean entries through BaseQuickAdapter. That base class inflates
 * item_gv_type2 for each cell and calls convert with the cell's holder and item. convert loads the
 * background image, sets the name in its parsed font colour and sends taps on the picture to the
 * ICallBack with the holder's layout position. setiCallBack must be called before any picture is
 * tapped, since the listener calls the callback without checking for null.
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
import com.allerel.ajmall.bean.CategoryListBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class HostTypeGridAdapter extends BaseQuickAdapter<CategoryListBean, HostTypeGridAdapter.MyHolderForCateGrid> {

    private Context context;
    /**
     * Receives picture taps; it stays null until setiCallBack is called.
     */
    private ICallBack iCallBack;

    public HostTypeGridAdapter(Context context, @Nullable List<CategoryListBean> data) {
        super(R.layout.item_gv_type2, data);
        this.context = context;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void convert(final MyHolderForCateGrid holder, CategoryListBean item) {
        ImageUtils.loadImage(context, item.getBackgroundUrl(), holder.ivPic);
        holder.tvName.setText(item.getName());
        // OtherUtils.parseColor turns the item's font colour string into the colour int that
        // TextView needs.
        holder.tvName.setTextColor(OtherUtils.parseColor(item.getFontColor()));
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // getLayoutPosition is read at tap time, so the index is the cell's place in the
                // current layout rather than its position when it was bound.
                iCallBack.onClick(holder.getLayoutPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Static, so it keeps no reference to the adapter; its constructor fills the three fields from
     * the cell view through ButterKnife.
     */
    static class MyHolderForCateGrid extends BaseViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public MyHolderForCateGrid(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Implemented by whoever calls setiCallBack; pos is the layout position of the tapped cell.
     */
    public interface ICallBack {
        void onClick(int pos);
    }
}
