/*
 * Lists plain strings, one row each, using the item_like layout. convert only writes the string
 * into the name text view. The circular image and the icon are bound in MyHolder, but this adapter
 * leaves them as the layout defines them.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.CircleImageView;

import java.util.List;

public class LikeSelectAdapter extends BaseQuickAdapter<String,LikeSelectAdapter.MyHolder> {
    public LikeSelectAdapter(@Nullable List<String> data) {
        super(R.layout.item_like, data);
    }

    @Override
    protected void convert(MyHolder helper, String item) {
        helper.tvName.setText(item);
    }



    /**
     * Being static, the holder keeps no reference to an adapter. ButterKnife fills its three
     * fields from the row view while it is being constructed.
     */
    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.cir_view)
        CircleImageView cirView;
        @BindView(R.id.iv_man)
        ImageView ivMan;
        @BindView(R.id.tv_name)
        TextView tvName;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
